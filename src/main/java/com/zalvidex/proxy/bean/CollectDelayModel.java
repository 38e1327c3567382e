package com.zalvidex.proxy.bean;

/**
 * One node's measured delay, as uploaded by collectDelayLists.
 */
public class CollectDelayModel {
    private int delay;
    private String domain;
    private String ip;

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
