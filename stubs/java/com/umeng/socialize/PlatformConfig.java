/*
 * Stand-in for the Umeng social SDK, which is not served by any registry: it keeps the platform
 * keys it is given; sharing goes through Android send intents (see ShareAction).
 */
package com.umeng.socialize;

public class PlatformConfig {
    static String twitterKey;

    public static void setTwitter(String key, String secret) {
        twitterKey = key;
    }
}
