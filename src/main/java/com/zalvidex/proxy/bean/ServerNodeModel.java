package com.zalvidex.proxy.bean;

/**
 * The getServer reply: the node's server configuration, encrypted (see Decoder).
 */
public class ServerNodeModel {
    private String server;

    public String getServer() {
        return server;
    }
}
