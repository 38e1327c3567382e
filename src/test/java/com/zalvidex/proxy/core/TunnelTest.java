package com.zalvidex.proxy.core;

import static com.zalvidex.proxy.StandIn.PHONE;
import static com.zalvidex.proxy.core.tcpip.IpPacket.UDP;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.zalvidex.proxy.StandIn;
import com.zalvidex.proxy.bus.BusEvent;
import com.zalvidex.proxy.bus.RxBus;
import com.zalvidex.proxy.core.service.LocalVpnService;
import com.zalvidex.proxy.core.tcpip.IpPacket;
import com.zalvidex.standin.VpnDevice;

import com.zalvidex.proxy.core.vpn.session.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The tunnel's job: the test plays the phone's apps and kernel on the VPN device stand-in, and the
 * service carries their TCP through ss-server and forwards their DNS.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {VpnDevice.class, VpnDevice.Service.class})
public class TunnelTest {
    private final List<Integer> events = new CopyOnWriteArrayList<>();

    @Before
    public void listen() throws Exception {
        StandIn.api();
        RxBus.getInstance().toObservable(BusEvent.class).subscribe(event -> events.add(event.code));
    }

    private void connect(String proxyUrl) throws Exception {
        LocalVpnService.proxyUrl = proxyUrl;
        Robolectric.buildService(LocalVpnService.class).create().startCommand(0, 1);
        StandIn.waitFor(() -> events.contains(108) || events.contains(110), 15000);
    }

    @After
    public void stop() throws Exception {
        LocalVpnService.setRunning(false);
        StandIn.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().equals("LocalVpnService")), 5000);
    }

    @Test
    public void appTcpReachesAServerThroughShadowsocksAndTheReplyComesBack() throws Exception {
        connect("ss://aes-256-cfb:jp-secret@127.0.0.1:18388");
        assertEquals(List.of(108), events);
        String text = new String(StandIn.fetch("http://127.0.0.1:18080/flags/jp.png"), "ISO-8859-1");
        byte[] png = Files.readAllBytes(new File("stubs/server/flags/jp.png").toPath());
        assertEquals(new String(png, "ISO-8859-1"), text.substring(text.indexOf("\r\n\r\n") + 4));
    }

    @Test
    public void dnsQueryIsForwardedAndAnswered() throws Exception {
        try (DatagramSocket dns = new DatagramSocket(new InetSocketAddress("127.0.0.1", 18053))) {
            dns.setSoTimeout(10000);
            connect("ss://aes-256-cfb:jp-secret@127.0.0.1:18388");
            byte[] server = InetAddress.getByName(VpnDevice.config().dnsServers.get(0)).getAddress();
            byte[] query = {0x12, 0x34, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 3, 'a', 'p', 'i', 0, 0, 1, 0, 1};
            VpnDevice.send(IpPacket.build(UDP, PHONE, server, IpPacket.udp(5353, 53, query)));
            DatagramPacket forwarded = new DatagramPacket(new byte[512], 512);
            dns.receive(forwarded);
            assertArrayEquals(query, Arrays.copyOf(forwarded.getData(), forwarded.getLength()));
            byte[] answer = query.clone();
            answer[2] = (byte) 0x81;
            dns.send(new DatagramPacket(answer, answer.length, forwarded.getSocketAddress()));
            byte[] packet = VpnDevice.receive();
            assertArrayEquals(server, IpPacket.source(packet));
            assertEquals(5353, IpPacket.destinationPort(packet));
            assertArrayEquals(answer, Arrays.copyOfRange(packet, 28, packet.length));
        }
    }

    @Test
    public void onlyTheChosenAppsReachTheInterface() throws Exception {
        StandIn.phoneApps();
        SessionManager.getInstance().addProxiedApp("org.example.browser", 10100);
        connect("ss://aes-256-cfb:jp-secret@127.0.0.1:18388");
        assertEquals(List.of("org.example.browser"), VpnDevice.config().allowedApplications);
    }

    @Test
    public void aWrongPasswordOrAServerThatIsDownEndsDisconnected() throws Exception {
        connect("ss://aes-256-cfb:wrong@127.0.0.1:18388");
        assertEquals(List.of(110), events);
        StandIn.waitFor(() -> !LocalVpnService.isRunning(), 2000);
        events.clear();
        connect("ss://aes-256-cfb:jp-secret@127.0.0.1:18399");
        assertEquals(List.of(110), events);
        StandIn.waitFor(() -> !LocalVpnService.isRunning(), 2000);
    }
}
