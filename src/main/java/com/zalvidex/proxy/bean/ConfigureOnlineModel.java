/*
 * Holds the online configuration reply that Gson fills from JSON: a session token and user id, a
 * timestamp, app-update data, the assigned area, and the list of free nodes. Each field is bound
 * by its SerializedName key, so renaming a Java field leaves the JSON mapping intact. Keys absent
 * from the reply leave ints at 0 and the strings and list at null.
 */
package com.zalvidex.proxy.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ConfigureOnlineModel {

    @SerializedName("token")
    private String token;
    @SerializedName("uid")
    private int uid;
    @SerializedName("timestamp")
    private long timestamp;
    @SerializedName("update_version_name")
    private String versionName;
    @SerializedName("update_version_desc")
    private String versionDesc;

    @SerializedName("iso_code")
    private String IsoCode;

    @SerializedName("area_id")
    private int areaID;

    @SerializedName("update_version_code")
    private int versionCode;

    /**
     * Mapped from the JSON key "update" as an int rather than a boolean, so whatever number the
     * server sends, such as 0 or 1, is kept as is.
     */
    @SerializedName("update")
    private int isForceUpdate;

    /**
     * Null when the reply has no node_lists key, so anything reading getNodeLists must allow for
     * null.
     */
    @SerializedName("node_lists")
    private ArrayList<FreeNodesModel> nodeLists;

    @SerializedName("area_name")
    private String areaName;

    @SerializedName("area_abbr")
    private String areaAbbr;

    /**
     * Holds the flag image address exactly as sent under area_flag; nothing here checks its form.
     */
    @SerializedName("area_flag")
    private String areaFlagURl;

    public void setIsoCode(String isoCode) {
        IsoCode = isoCode;
    }

    public String getIsoCode() {
        return IsoCode;
    }
    /**
     * Returns the stored list itself, so changes the caller makes to it are seen by this model.
     */
    public ArrayList<FreeNodesModel> getNodeLists() {
        return nodeLists;
    }

    public void setNodeLists(ArrayList<FreeNodesModel> nodeLists) {
        this.nodeLists = nodeLists;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getIsForceUpdate() {
        return isForceUpdate;
    }

    public int getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public long getTimestamp() {
        return timestamp;
    }
    public String getVersionName() {
        return versionName;
    }

    public String getVersionDesc() {
        return versionDesc;
    }
    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setIsForceUpdate(int isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
    public String getAreaFlagURl() {
        return areaFlagURl;
    }

    public void setAreaFlagURl(String areaFlagURl) {
        this.areaFlagURl = areaFlagURl;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaAbbr() {
        return areaAbbr;
    }

    public void setAreaAbbr(String areaAbbr) {
        this.areaAbbr = areaAbbr;
    }

    public void setAreaID(int areaID) {
        this.areaID = areaID;
    }

    public int getAreaID() {
        return areaID;
    }
}
