package com.zalvidex.proxy.bean;

/**
 * A node's Shadowsocks server, decoded from the getServer reply.
 */
public class IPConfigureModel {
    private String ip;
    private int port;
    private String method;
    private String passwd;

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getMethod() {
        return method;
    }

    public String getPasswd() {
        return passwd;
    }
}
