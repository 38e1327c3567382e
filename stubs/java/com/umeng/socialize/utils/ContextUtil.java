/*
 * Stand-in for the Umeng social SDK's ContextUtil: UMShareAPI.get sets the application context that
 * getContext returns.
 */
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        ContextUtil.context = context;
    }
}
