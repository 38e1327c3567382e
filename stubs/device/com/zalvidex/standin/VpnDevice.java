/*
 * Stand-in for the phone's VPN device (tun), which Robolectric does not have: a shadow of
 * VpnService.Builder whose establish() hands the service one end of a socket pair (vpn-device.c in
 * stubs/native) and keeps the other, which plays the phone's apps and their kernel: send() puts an
 * IP packet on the interface as an app would, receive() takes one that the service wrote back.
 * Everything else the builder does (address, route, DNS server, allowed apps) is Android's own,
 * but for its check that an app is installed, which asks the app's PackageManager here,
 * and config() shows what the service asked for. Service, the device's half of VpnService, keeps
 * a DatagramSocket out of the VPN as Robolectric's own shadow keeps a Socket (the device has no
 * routes to change). Tests name both in @Config(shadows).
 */
package com.zalvidex.standin;

import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import com.android.internal.net.VpnConfig;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.DatagramSocket;
import java.util.Arrays;

@Implements(VpnService.Builder.class)
public class VpnDevice {
    static {
        System.loadLibrary("vpn-device");
    }

    private static volatile FileDescriptor phone;
    private static volatile VpnConfig config;

    @RealObject
    private VpnService.Builder builder;

    @Implementation
    protected ParcelFileDescriptor establish() {
        FileDescriptor service = new FileDescriptor();
        FileDescriptor apps = new FileDescriptor();
        socketPair(service, apps);
        config = ReflectionHelpers.getField(builder, "mConfig");
        phone = apps;
        return new ParcelFileDescriptor(service);
    }

    /** Android asks its package service, which Robolectric has not, whether an allowed app is installed. */
    @Implementation
    protected void verifyApp(String packageName) throws PackageManager.NameNotFoundException {
        RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo(packageName, 0);
    }

    public static VpnConfig config() {
        return config;
    }

    public static void send(byte[] packet) throws IOException {
        new FileOutputStream(phone).write(packet);
    }

    /** The next packet the service wrote; an IOException after 10 s without one. */
    public static byte[] receive() throws IOException {
        byte[] packet = new byte[65536];
        int length = new FileInputStream(phone).read(packet);
        return Arrays.copyOf(packet, Math.max(length, 0));
    }

    @Implements(VpnService.class)
    public static class Service extends ShadowVpnService {
        @Implementation
        protected boolean protect(DatagramSocket socket) {
            return true;
        }
    }

    private static native void socketPair(FileDescriptor service, FileDescriptor phone);
}
