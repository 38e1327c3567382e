package com.zalvidex.proxy.core.tcpip;

import static com.zalvidex.proxy.core.tcpip.IpPacket.ACK;
import static com.zalvidex.proxy.core.tcpip.IpPacket.FIN;
import static com.zalvidex.proxy.core.tcpip.IpPacket.PSH;
import static com.zalvidex.proxy.core.tcpip.IpPacket.RST;
import static com.zalvidex.proxy.core.tcpip.IpPacket.SYN;
import static com.zalvidex.proxy.core.tcpip.IpPacket.TCP;

import com.zalvidex.proxy.core.TrafficMonitor;
import com.zalvidex.proxy.core.service.LocalVpnService;
import com.zalvidex.proxy.core.tunnel.ShadowsocksTunnel;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The local proxy for the apps' TCP: it ends each connection that an app opens through the
 * interface here, as the far side would, and carries its bytes through a Shadowsocks tunnel to
 * the destination. Nothing is lost between the interface and this proxy, so nothing is resent.
 */
public class TcpProxy {
    private static final int MSS = 1400;
    private static final long MASK = 0xFFFFFFFFL;

    private final LocalVpnService service;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** Bytes the apps sent and received through the tunnel. */
    public final AtomicLong sent = new AtomicLong();
    public final AtomicLong received = new AtomicLong();

    public TcpProxy(LocalVpnService service) {
        this.service = service;
    }

    public void onPacket(byte[] packet) {
        TrafficMonitor.getInstance().addTcpSent(packet.length);
        int ip = IpPacket.headerLength(packet);
        int tcp = ip + ((packet[ip + 12] & 0xF0) >> 2);
        int flags = packet[ip + 13] & 0x3F;
        long seq = IpPacket.u32(packet, ip + 4);
        String key = IpPacket.sourcePort(packet) + ">" + Arrays.toString(IpPacket.destination(packet))
                + ":" + IpPacket.destinationPort(packet);
        Session session = sessions.get(key);
        if ((flags & SYN) != 0 && (flags & ACK) == 0) {
            if (session == null) {
                session = new Session(key, packet, (seq + 1) & MASK);
                sessions.put(key, session);
                new Thread(session, "TcpProxy " + key).start();
            }
        } else if (session != null && (flags & RST) != 0) {
            session.finish();
        } else if (session != null) {
            session.onSegment(seq, flags, packet, tcp, Math.min(packet.length, IpPacket.u16(packet, 2)) - tcp);
        }
    }

    public void closeAll() {
        for (Session session : sessions.values()) {
            session.finish();
        }
    }

    private class Session implements Runnable {
        private final String key;
        private final byte[] app;
        private final byte[] remote;
        private final int appPort;
        private final int remotePort;
        private long appSeq;
        private long mySeq = new Random().nextInt() & MASK;
        private ShadowsocksTunnel tunnel;
        private boolean appClosed;
        private boolean remoteClosed;

        Session(String key, byte[] syn, long appSeq) {
            this.key = key;
            this.app = IpPacket.source(syn);
            this.remote = IpPacket.destination(syn);
            this.appPort = IpPacket.sourcePort(syn);
            this.remotePort = IpPacket.destinationPort(syn);
            this.appSeq = appSeq;
        }

        /**
         * Opens the tunnel, answers the app's SYN, then hands the destination's bytes to the app.
         */
        @Override
        public void run() {
            ShadowsocksTunnel opened;
            try {
                opened = service.openTunnel(remote, remotePort, 0);
            } catch (IOException e) {
                reply(RST | ACK, null, 0);
                sessions.remove(key);
                return;
            }
            synchronized (this) {
                tunnel = opened;
                reply(SYN | ACK, null, 0);
                mySeq = (mySeq + 1) & MASK;
            }
            byte[] buffer = new byte[MSS];
            try {
                for (int n; (n = opened.read(buffer)) >= 0; ) {
                    synchronized (this) {
                        reply(PSH | ACK, buffer, n);
                        mySeq = (mySeq + n) & MASK;
                    }
                    received.addAndGet(n);
                }
            } catch (IOException e) {
                // The tunnel broke or was closed: the app is told the connection ended.
            }
            synchronized (this) {
                if (sessions.get(key) != this) {
                    return;
                }
                reply(FIN | ACK, null, 0);
                mySeq = (mySeq + 1) & MASK;
                remoteClosed = true;
                if (appClosed) {
                    finish();
                }
            }
        }

        synchronized void onSegment(long seq, int flags, byte[] packet, int offset, int length) {
            if (tunnel == null) {
                return;
            }
            try {
                if (length > 0 && seq == appSeq) {
                    tunnel.write(packet, offset, length);
                    appSeq = (appSeq + length) & MASK;
                    sent.addAndGet(length);
                }
                if ((flags & FIN) != 0 && ((seq + length) & MASK) == appSeq) {
                    appSeq = (appSeq + 1) & MASK;
                    appClosed = true;
                    tunnel.shutdownOutput();
                }
            } catch (IOException e) {
                reply(RST | ACK, null, 0);
                finish();
                return;
            }
            if (length > 0 || (flags & FIN) != 0) {
                reply(ACK, null, 0);
            }
            if (appClosed && remoteClosed) {
                finish();
            }
        }

        private void reply(int flags, byte[] data, int length) {
            byte[] packet = IpPacket.build(TCP, remote, app,
                    IpPacket.tcp(remotePort, appPort, mySeq, appSeq, flags, data, 0, length));
            TrafficMonitor.getInstance().addTcpReceived(packet.length);
            service.write(packet);
        }

        synchronized void finish() {
            sessions.remove(key);
            try {
                if (tunnel != null) {
                    tunnel.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
