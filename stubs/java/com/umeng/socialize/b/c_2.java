/*
 * Stand-in for the Umeng social SDK's SHARE_MEDIA (under the obfuscated name the app uses): each
 * platform with the package of its Android app.
 */
package com.umeng.socialize.b;

public enum c_2 {
    FACEBOOK("com.facebook.katana"),
    TWITTER("com.twitter.android"),
    WHATSAPP("com.whatsapp");

    public final String packageName;

    c_2(String packageName) {
        this.packageName = packageName;
    }
}
