package com.zalvidex.proxy.bean;

/**
 * One launcher app in the per-app proxy list.
 */
public class AppInfo {
    public int uid;
    private String appName;
    private String packageName;

    public AppInfo(int uid, String appName, String packageName) {
        this.uid = uid;
        this.appName = appName;
        this.packageName = packageName;
    }

    public int getUid() {
        return uid;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }
}
