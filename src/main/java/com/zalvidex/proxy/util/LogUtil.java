package com.zalvidex.proxy.util;

import android.util.Log;

public class LogUtil {
    public static void log(String msg) {
        Log.i("Traffic", msg);
    }
}
