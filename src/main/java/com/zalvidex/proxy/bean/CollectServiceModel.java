package com.zalvidex.proxy.bean;

/**
 * The tunnel server in use, stored as JSON under "tunnelConfig".
 */
public class CollectServiceModel {
    private String domain;
    private String ip;
    private int port;

    public CollectServiceModel(String domain, String ip, int port) {
        this.domain = domain;
        this.ip = ip;
        this.port = port;
    }

    public String getDomain() {
        return domain;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }
}
