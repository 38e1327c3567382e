/*
 * Groups per-app proxy settings: whether any app is set to be proxied, read from SessionManager,
 * and a stored flag for the red-point tip kept in Preferences.
 */
package com.zalvidex.proxy.config;

import com.zalvidex.proxy.core.vpn.session.SessionManager;
import com.zalvidex.proxy.util.Preferences;

/**
 * 分应用代理设置
 */
public class PerAppProxySettings {
    public static final String PER_APP_PROXY_KEY = "per_app_proxy";

    public static void setPerAppProxy(boolean enable) {

    }

    /**
     * True when the SessionManager proxied-app collection has size zero.
     */
    public static boolean hasNoProxiedApps() {
        return SessionManager.getInstance().getProxiedApps().size() == 0;
    }

    public static final String RED_POINT_TIP_KEY = "per_app_proxy_red_point_tip";

    public static void setRedPointTipShown(boolean value) {
        Preferences.putBoolean(RED_POINT_TIP_KEY, value);
    }

    public static boolean isRedPointTipShown() {
        return Preferences.getBoolean(RED_POINT_TIP_KEY, false);
    }
}
