package com.zalvidex.proxy.core.vpn.session;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvidex.proxy.util.Preferences;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The per-app proxy list: package names with their uids, saved in preferences. The VPN carries
 * only these apps, or every app while the list is empty.
 */
public class SessionManager {
    private static final String KEY = "per_app_proxy_apps";
    private static SessionManager instance;
    private Map<String, Integer> proxiedApps;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
            instance.reset();
        }
        return instance;
    }

    /**
     * Drops unsaved changes: the list is read again from preferences.
     */
    public synchronized void reset() {
        proxiedApps = new Gson().fromJson(Preferences.getString(KEY, "{}"),
                new TypeToken<LinkedHashMap<String, Integer>>() {}.getType());
    }

    public synchronized void save() {
        Preferences.putString(KEY, new Gson().toJson(proxiedApps));
    }

    public synchronized void addProxiedApp(String packageName, int uid) {
        proxiedApps.put(packageName, uid);
    }

    public synchronized void removeProxiedApp(String packageName, int uid) {
        proxiedApps.remove(packageName);
    }

    /**
     * Apps that are no longer installed leave the list.
     */
    public synchronized void setInstalledApps(Map<String, Boolean> installedApps) {
        proxiedApps.keySet().retainAll(installedApps.keySet());
    }

    public synchronized boolean isProxied(String packageName) {
        return proxiedApps.containsKey(packageName);
    }

    public synchronized boolean isProxied(int uid) {
        return proxiedApps.containsValue(uid);
    }

    public synchronized int getProxiedAppCount() {
        return proxiedApps.size();
    }

    public synchronized List<String> getProxiedApps() {
        return new ArrayList<>(proxiedApps.keySet());
    }
}
