package com.zalvidex.proxy.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalvidex.proxy.bean.ConfigureOnlineModel;

/**
 * The one cached online configuration, stored as JSON under "UpdateDetailData".
 */
public class ConfigCache {

    public static ConfigureOnlineModel getConfig() {
        String json = Preferences.getString("UpdateDetailData", "");
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, ConfigureOnlineModel.class);
    }
}
