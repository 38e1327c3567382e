package com.zalvidex.proxy.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One free node of the configuration's "node_lists"; loss and delay are measured on the device.
 */
public class FreeNodesModel {
    @SerializedName("id")
    private int id;
    @SerializedName("area")
    private String area;
    @SerializedName("abbr")
    private String abbr;
    @SerializedName("flag")
    private String flagUrl;
    @SerializedName("server")
    private String server;
    @SerializedName("ip")
    private String ip;
    private int packetLoss;
    private int packetetDely;

    public int getId() {
        return id;
    }

    public String getArea() {
        return area;
    }

    public String getAbbr() {
        return abbr;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    public String getServer() {
        return server;
    }

    public String getIp() {
        return ip;
    }

    public int getPacketLoss() {
        return packetLoss;
    }

    public void setPacketLoss(int packetLoss) {
        this.packetLoss = packetLoss;
    }

    public int getPacketetDely() {
        return packetetDely;
    }

    public void setPacketetDely(int packetetDely) {
        this.packetetDely = packetetDely;
    }
}
