package com.zalvidex.proxy.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalvidex.proxy.MyApplication;

/**
 * The app's settings and cached data, in one SharedPreferences file.
 */
public class Preferences {

    private static SharedPreferences prefs() {
        return MyApplication.getApp().getSharedPreferences("zalvidex", Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void put(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static String get(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static boolean get(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static int get(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static long get(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static String getString(String key, String defValue) {
        return get(key, defValue);
    }

    public static void putLong(String key, long value) {
        put(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return get(key, defValue);
    }
}
