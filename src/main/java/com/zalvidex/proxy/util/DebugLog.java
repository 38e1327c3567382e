package com.zalvidex.proxy.util;

import android.util.Log;

public class DebugLog {
    private static final String TAG = "ZalviDex";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, msg);
    }
}
