package com.zalvidex.proxy.util;

import com.flurry.android.FlurryAgent;

import java.util.Map;

/**
 * Usage events, logged through Flurry.
 */
public class Analytics {

    public static void logEvent(String event) {
        FlurryAgent.logEvent(event);
    }

    public static void logEvent(String event, Map<String, String> params) {
        FlurryAgent.logEvent(event, params);
    }
}
