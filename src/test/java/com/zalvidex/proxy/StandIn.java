package com.zalvidex.proxy;

import static com.zalvidex.proxy.core.tcpip.IpPacket.ACK;
import static com.zalvidex.proxy.core.tcpip.IpPacket.FIN;
import static com.zalvidex.proxy.core.tcpip.IpPacket.PSH;
import static com.zalvidex.proxy.core.tcpip.IpPacket.SYN;
import static com.zalvidex.proxy.core.tcpip.IpPacket.TCP;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.zalvidex.proxy.api.NodeManager;
import com.zalvidex.proxy.core.tcpip.IpPacket;
import com.zalvidex.proxy.core.vpn.session.SessionManager;
import com.zalvidex.proxy.ui.MainActivity;
import com.zalvidex.standin.ApiServer;
import com.zalvidex.standin.VpnDevice;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * The stand-in API server for the tests, one per Robolectric sandbox, at the zalvidex.api URL that
 * the build sets (ApiClient keeps the first base URL it reads), the phone's other apps, gallery and browser, the main screen, and a wait
 * that lets the app's threads and main looper run and its clock pass.
 */
public final class StandIn {
    private static ApiServer api;
    private static ActivityController<MainActivity> main;
    private static int fetches;
    /** The phone's address on the VPN interface. */
    public static final byte[] PHONE = {10, 8, 0, 2};

    public static synchronized ApiServer api() throws IOException {
        if (api == null) {
            api = new ApiServer(URI.create(System.getProperty("zalvidex.api")).getPort());
        }
        // Statics outlive a Robolectric test: a request an earlier test left in flight never answers
        // here, while a new app process starts with none.
        NodeManager.getInstance().fetchingConfig = false;
        NodeManager.getInstance().updatingNodes = false;
        SessionManager.getInstance().reset();
        return api;
    }

    /**
     * The phone's other apps, each with a launcher screen: a browser, Twitter (which also takes
     * shared text) and the Play Store.
     */
    public static void phoneApps() throws IntentFilter.MalformedMimeTypeException {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        String[] apps = {"org.example.browser", "com.twitter.android", "com.android.vending"};
        String[] labels = {"Browser", "Twitter", "Play Store"};
        for (int i = 0; i < apps.length; i++) {
            PackageInfo app = new PackageInfo();
            app.packageName = apps[i];
            app.applicationInfo = new ApplicationInfo();
            app.applicationInfo.packageName = apps[i];
            app.applicationInfo.uid = 10100 + i;
            app.applicationInfo.nonLocalizedLabel = labels[i];
            packages.installPackage(app);
            packages.setApplicationIcon(apps[i], new ColorDrawable(Color.GRAY));
            ComponentName component = new ComponentName(apps[i], apps[i] + ".Main");
            packages.addActivityIfNotPresent(component);
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            packages.addIntentFilterForActivity(component, launcher);
            if (i == 1) {
                IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
                send.addCategory(Intent.CATEGORY_DEFAULT);
                send.addDataType("text/plain");
                packages.addIntentFilterForActivity(component, send);
            }
        }
    }

    /**
     * The phone's gallery: four photos in its "Camera" folder, which MediaStore lists.
     */
    public static void phoneImages() throws IOException {
        File camera = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM/Camera");
        camera.mkdirs();
        Gallery.images.clear();
        for (int i = 0; i < 4; i++) {
            BufferedImage photo = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            photo.getGraphics().fillRect(0, 0, 16 * (i + 1), 48);
            File file = new File(camera, "IMG_" + i + ".jpg");
            ImageIO.write(photo, "jpg", file);
            Gallery.images.add(file.getAbsolutePath());
        }
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
    }

    /** MediaStore's images on the phone, answered from the files that phoneImages() wrote. */
    public static class Gallery extends ContentProvider {
        static final List<String> images = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String image : images) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = projection[i].equals(MediaStore.Images.Media.DATA) ? image
                            : projection[i].equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME) ? "Camera" : null;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A main screen; one that an earlier test left open is closed first, as the app has one at a time. */
    public static MainActivity main() {
        if (main != null) {
            main.destroy();
        }
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return main.get();
    }

    /**
     * The phone's browser on the VPN device stand-in: a TCP connection from the phone's address to
     * the URL's host (an IP) through the interface, an HTTP GET, and the reply read to the server's
     * FIN. An IOException when nothing answers, as before the VPN is up.
     */
    public static byte[] fetch(String url) throws IOException {
        if (VpnDevice.config() == null) {
            throw new IOException("no VPN interface");
        }
        URI uri = URI.create(url);
        byte[] server = InetAddress.getByName(uri.getHost()).getAddress();
        int port = uri.getPort() < 0 ? 80 : uri.getPort();
        int phonePort = 40000 + fetches++;
        VpnDevice.send(IpPacket.build(TCP, PHONE, server, IpPacket.tcp(phonePort, port, 1000, 0, SYN, null, 0, 0)));
        byte[] synAck = VpnDevice.receive();
        assertEquals(SYN | ACK, synAck[33]);
        assertEquals(1001, IpPacket.u32(synAck, 28));
        long seq = IpPacket.u32(synAck, 24) + 1;
        byte[] request = ("GET " + uri.getRawPath() + " HTTP/1.0\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1);
        VpnDevice.send(IpPacket.build(TCP, PHONE, server, IpPacket.tcp(phonePort, port, 1001, seq, PSH | ACK, request, 0, request.length)));
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        for (byte[] packet = VpnDevice.receive(); (packet[33] & FIN) == 0; packet = VpnDevice.receive()) {
            assertArrayEquals(server, IpPacket.source(packet));
            reply.write(packet, 40, packet.length - 40);
        }
        return reply.toByteArray();
    }

    public static void waitFor(BooleanSupplier condition, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("condition not met within " + ms + " ms", condition.getAsBoolean());
    }
}
