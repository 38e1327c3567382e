package com.zalvidex.proxy.core.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;

import com.google.gson.Gson;
import com.zalvidex.proxy.MyApplication;
import com.zalvidex.proxy.R;
import com.zalvidex.proxy.api.ApiClient;
import com.zalvidex.proxy.api.NodeManager;
import com.zalvidex.proxy.bean.CollectServiceModel;
import com.zalvidex.proxy.bean.ConfigureOnlineModel;
import com.zalvidex.proxy.bean.FreeNodesModel;
import com.zalvidex.proxy.bus.BusEvent;
import com.zalvidex.proxy.bus.RxBus;
import com.zalvidex.proxy.config.SwitchKeys;
import com.zalvidex.proxy.core.TrafficMonitor;
import com.zalvidex.proxy.core.tcpip.IpPacket;
import com.zalvidex.proxy.core.tcpip.TcpProxy;
import com.zalvidex.proxy.core.tunnel.ShadowsocksTunnel;
import com.zalvidex.proxy.core.vpn.session.SessionManager;
import com.zalvidex.proxy.notification.NotificationController;
import com.zalvidex.proxy.util.ConfigCache;
import com.zalvidex.proxy.util.Preferences;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The VPN: it takes the phone's traffic through the Shadowsocks server of proxyUrl
 * (ss://method:passwd@ip:port). TCP goes through TcpProxy and the server; DNS queries are
 * forwarded outside the tunnel. Bus events: 108 connected, 109 disconnected, 110 network error.
 */
public class LocalVpnService extends VpnService {
    public static String proxyUrl;
    public static View chronometerView;
    private static volatile boolean running;
    private static final CopyOnWriteArrayList<VpnStatusListener> listeners = new CopyOnWriteArrayList<>();

    private static final String ADDRESS = "10.8.0.2";
    private static final String DNS_SERVER = "8.8.8.8";
    private static final int MTU = 1500;

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private TcpProxy tcpProxy;
    private FileChannel vpnOutput;
    private String method;
    private String password;
    private String host;
    private int port;
    private boolean showSpeeds = Preferences.getBoolean(SwitchKeys.NOTIFICATION_SWITCH_KEY, true);
    private long lastSent;
    private long lastReceived;

    public interface VpnStatusListener {
        void logMessage(String info);

        void logMessageWithFlag(String info, Boolean screenFlag);
    }

    public static boolean isRunning() {
        return running;
    }

    /**
     * false stops a running tunnel: its packet loop ends and the interface is released.
     */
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

    @Override
    public void onCreate() {
        super.onCreate();
        subscriptions.add(RxBus.getInstance().toObservable(BusEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ServiceStatsHandler.create(this), ServiceErrorHandler.getInstance()));
        subscriptions.add(Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ServiceLongHandler.create(this), ServiceErrorHandler.getInstance()));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!running) {
            running = true;
            Chronometer chronometer = new Chronometer(this);
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.start();
            chronometerView = chronometer;
            new Thread(this::runTunnel, "LocalVpnService").start();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    private void runTunnel() {
        ParcelFileDescriptor vpn = null;
        int end = 110;
        try {
            String spec = proxyUrl.substring("ss://".length());
            int at = spec.lastIndexOf('@');
            method = spec.substring(0, spec.indexOf(':'));
            password = spec.substring(spec.indexOf(':') + 1, at);
            host = spec.substring(at + 1, spec.lastIndexOf(':'));
            port = Integer.parseInt(spec.substring(spec.lastIndexOf(':') + 1));
            log("connecting to " + host + ":" + port);
            checkTunnel();
            vpn = establish();
            FileChannel in = new FileInputStream(vpn.getFileDescriptor()).getChannel();
            vpnOutput = new FileOutputStream(vpn.getFileDescriptor()).getChannel();
            tcpProxy = new TcpProxy(this);
            reportTunnelServer();
            TrafficMonitor.getInstance().logStartTraffic();
            RxBus.getInstance().post(new BusEvent(108));
            log("connected");
            end = 109;
            ByteBuffer packet = ByteBuffer.allocate(MTU);
            while (running) {
                packet.clear();
                int length = in.read(packet);
                if (length > 0) {
                    TrafficMonitor.getInstance().addVpnReceived(length);
                    onPacket(Arrays.copyOf(packet.array(), length));
                } else if (length < 0) {
                    end = 110;
                    break;
                } else {
                    // The interface is non-blocking: nothing to read yet.
                    Thread.sleep(10);
                }
            }
        } catch (Exception e) {
            log("error: " + e);
        } finally {
            if (tcpProxy != null) {
                tcpProxy.closeAll();
                TrafficMonitor.getInstance().logEndTraffic();
                NodeManager.getInstance().removeTunnelServer();
            }
            try {
                if (vpnOutput != null) {
                    vpnOutput.close();
                }
                if (vpn != null) {
                    vpn.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            log("stopped");
            RxBus.getInstance().post(new BusEvent(end));
            // The screen hears of the end while the service still counts as running, so its
            // switch takes its stop path; then the service is down.
            new Handler(Looper.getMainLooper()).post(() -> running = false);
            stopSelf();
        }
    }

    /**
     * Asks the app's API server for its root through the tunnel: a server that is down or that
     * refuses the password gives no HTTP reply.
     */
    private void checkTunnel() throws IOException {
        URI api = URI.create(ApiClient.BASE_URL);
        int apiPort = api.getPort() < 0 ? 80 : api.getPort();
        try (ShadowsocksTunnel tunnel = openTunnel(InetAddress.getByName(api.getHost()).getAddress(), apiPort, 10000)) {
            byte[] request = ("HEAD / HTTP/1.0\r\nHost: " + api.getHost() + "\r\n\r\n").getBytes("US-ASCII");
            tunnel.write(request, 0, request.length);
            byte[] reply = new byte[5];
            int length = tunnel.read(reply);
            if (length < 5 || !new String(reply, "US-ASCII").equals("HTTP/")) {
                throw new IOException("no reply through " + host + ":" + port);
            }
        }
    }

    private ParcelFileDescriptor establish() throws IOException {
        Builder builder = new Builder();
        builder.setMtu(MTU);
        builder.setSession(getString(R.string.app_name));
        builder.addAddress(InetAddress.getByName(ADDRESS), 32);
        builder.addRoute(InetAddress.getByName("0.0.0.0"), 0);
        builder.addDnsServer(InetAddress.getByName(DNS_SERVER));
        // Only the chosen apps; with none chosen, every app.
        for (String app : SessionManager.getInstance().getProxiedApps()) {
            try {
                builder.addAllowedApplication(app);
            } catch (PackageManager.NameNotFoundException e) {
                log("not installed: " + app);
            }
        }
        ParcelFileDescriptor vpn = builder.establish();
        if (vpn == null) {
            throw new IOException("no VPN interface");
        }
        return vpn;
    }

    /**
     * A connection to the Shadowsocks server, outside the VPN, that carries one TCP connection to
     * address:port; readTimeout 0 waits as long as the connection lasts.
     */
    public ShadowsocksTunnel openTunnel(byte[] address, int port, int readTimeout) throws IOException {
        Socket socket = new Socket();
        socket.bind(null);
        protect(socket);
        socket.setSoTimeout(readTimeout);
        socket.connect(new InetSocketAddress(host, this.port), 10000);
        return new ShadowsocksTunnel(socket, method, password, address, port);
    }

    private void onPacket(byte[] packet) {
        if (packet[0] >> 4 != 4) {
            return;
        }
        if (IpPacket.protocol(packet) == IpPacket.TCP) {
            tcpProxy.onPacket(packet);
        } else if (IpPacket.protocol(packet) == IpPacket.UDP && IpPacket.destinationPort(packet) == 53) {
            new Thread(() -> forwardDns(packet), "DNS").start();
        }
    }

    /**
     * Sends an app's DNS query to the DNS server through a protected socket and hands the answer
     * back to the app. A setting, zalvidex.dns (host:port), can name another server.
     */
    private void forwardDns(byte[] packet) {
        int udp = IpPacket.headerLength(packet);
        byte[] query = Arrays.copyOfRange(packet, udp + 8, udp + IpPacket.u16(packet, udp + 4));
        String[] server = System.getProperty("zalvidex.dns", DNS_SERVER + ":53").split(":");
        try (DatagramSocket socket = new DatagramSocket()) {
            protect(socket);
            socket.setSoTimeout(5000);
            socket.send(new DatagramPacket(query, query.length,
                    new InetSocketAddress(server[0], Integer.parseInt(server[1]))));
            TrafficMonitor.getInstance().addDnsSent(query.length);
            DatagramPacket answer = new DatagramPacket(new byte[MTU], MTU);
            socket.receive(answer);
            TrafficMonitor.getInstance().addDnsReceived(answer.getLength());
            write(IpPacket.build(IpPacket.UDP, IpPacket.destination(packet), IpPacket.source(packet),
                    IpPacket.udp(53, IpPacket.sourcePort(packet), Arrays.copyOf(answer.getData(), answer.getLength()))));
        } catch (IOException e) {
            log("DNS: " + e);
        }
    }

    /**
     * Writes one IP packet to the apps; the interface is non-blocking, so a full one is waited for.
     */
    public synchronized void write(byte[] packet) {
        try {
            ByteBuffer buffer = ByteBuffer.wrap(packet);
            while (buffer.hasRemaining() && running) {
                if (vpnOutput.write(buffer) == 0) {
                    Thread.sleep(1);
                }
            }
        } catch (IOException | InterruptedException e) {
            log("write: " + e);
        }
    }

    /**
     * Stores the server in use under "tunnelConfig" and reports it; removeTunnelServer reports
     * its end.
     */
    private void reportTunnelServer() {
        String domain = host;
        ConfigureOnlineModel config = ConfigCache.getConfig();
        if (config != null && config.getNodeLists() != null) {
            for (FreeNodesModel node : config.getNodeLists()) {
                if (host.equals(node.getIp())) {
                    domain = node.getServer();
                }
            }
        }
        Preferences.putString("tunnelConfig", new Gson().toJson(new CollectServiceModel(domain, host, port)));
        NodeManager.getInstance().selectTunnelServer();
    }

    private static void log(String message) {
        for (VpnStatusListener listener : listeners) {
            listener.logMessage(message);
        }
    }

    /**
     * The notification switch (111 on, 112 off) decides whether the tick shows speeds.
     */
    static void onBusEvent(LocalVpnService service, BusEvent event) {
        if (event.code == 111 || event.code == 112) {
            service.showSpeeds = event.code == 111;
        }
    }

    /**
     * The per-second tick: the notification shows the last second's upload and download speeds.
     */
    static void onTick(LocalVpnService service, Long tick) {
        TcpProxy proxy = service.tcpProxy;
        if (!running || proxy == null) {
            return;
        }
        long sent = proxy.sent.get();
        long received = proxy.received.get();
        if (service.showSpeeds) {
            NotificationController.getInstance(MyApplication.getApp()).updateNotification(
                    service.getString(R.string.connected_time), speed(sent - service.lastSent),
                    speed(received - service.lastReceived), true);
        }
        service.lastSent = sent;
        service.lastReceived = received;
    }

    private static String speed(long bytes) {
        return String.format("%.2fKB/s", bytes / 1024f);
    }

    static void onError(Throwable throwable) {
        throwable.printStackTrace();
    }
}
