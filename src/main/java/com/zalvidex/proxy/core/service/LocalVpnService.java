package com.zalvidex.proxy.core.service;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.view.View;

import com.zalvidex.proxy.bus.BusEvent;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The VPN: it takes the phone's traffic through the Shadowsocks server of proxyUrl.
 */
public class LocalVpnService extends VpnService {
    public static String proxyUrl;
    public static View chronometerView;
    private static volatile boolean running;
    private static final CopyOnWriteArrayList<VpnStatusListener> listeners = new CopyOnWriteArrayList<>();

    public interface VpnStatusListener {
        void logMessage(String info);

        void logMessageWithFlag(String info, Boolean screenFlag);
    }

    public static boolean isRunning() {
        return running;
    }

    public static void setRunning(boolean isRunning) {
        running = isRunning;
    }

    public static void start(Context context) {
        context.startService(new Intent(context, LocalVpnService.class));
    }

    public static Intent prepare(Context context) {
        return VpnService.prepare(context);
    }

    public static void addStatusListener(VpnStatusListener listener) {
        listeners.addIfAbsent(listener);
    }

    public static void removeStatusListener(VpnStatusListener listener) {
        listeners.remove(listener);
    }

    static void access$4200(LocalVpnService service, BusEvent event) {
    }

    static void access$4300(LocalVpnService service, Long tick) {
    }

    static void access$4400(Throwable throwable) {
        throwable.printStackTrace();
    }
}
