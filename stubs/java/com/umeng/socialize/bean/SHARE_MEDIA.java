/*
 * Stand-in for the Umeng social SDK's SHARE_MEDIA: each platform with the package of its Android
 * app.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    FACEBOOK("com.facebook.katana"),
    TWITTER("com.twitter.android"),
    WHATSAPP("com.whatsapp");

    public final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }
}
