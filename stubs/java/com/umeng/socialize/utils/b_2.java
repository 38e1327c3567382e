/*
 * Stand-in for the Umeng social SDK's context holder (under the obfuscated name the app uses):
 * UMShareAPI.get sets c to the application context.
 */
package com.umeng.socialize.utils;

import android.content.Context;

public class b_2 {
    public static Context c;
}
