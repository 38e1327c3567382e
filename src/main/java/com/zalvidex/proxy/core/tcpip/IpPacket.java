package com.zalvidex.proxy.core.tcpip;

import java.util.Arrays;

/**
 * IPv4 packets as the VPN interface carries them, with their TCP and UDP headers.
 */
public final class IpPacket {
    public static final int TCP = 6;
    public static final int UDP = 17;
    public static final int FIN = 1;
    public static final int SYN = 2;
    public static final int RST = 4;
    public static final int PSH = 8;
    public static final int ACK = 16;

    private IpPacket() {
    }

    public static int headerLength(byte[] packet) {
        return (packet[0] & 0x0F) * 4;
    }

    public static int protocol(byte[] packet) {
        return packet[9] & 0xFF;
    }

    public static byte[] source(byte[] packet) {
        return Arrays.copyOfRange(packet, 12, 16);
    }

    public static byte[] destination(byte[] packet) {
        return Arrays.copyOfRange(packet, 16, 20);
    }

    public static int sourcePort(byte[] packet) {
        return u16(packet, headerLength(packet));
    }

    public static int destinationPort(byte[] packet) {
        return u16(packet, headerLength(packet) + 2);
    }

    public static int u16(byte[] data, int at) {
        return (data[at] & 0xFF) << 8 | data[at + 1] & 0xFF;
    }

    public static long u32(byte[] data, int at) {
        return (long) u16(data, at) << 16 | u16(data, at + 2);
    }

    /**
     * An IPv4 packet from source to destination around a TCP or UDP segment; the segment's
     * checksum is filled in here.
     */
    public static byte[] build(int protocol, byte[] source, byte[] destination, byte[] segment) {
        byte[] packet = new byte[20 + segment.length];
        packet[0] = 0x45;
        put16(packet, 2, packet.length);
        packet[8] = 64;
        packet[9] = (byte) protocol;
        System.arraycopy(source, 0, packet, 12, 4);
        System.arraycopy(destination, 0, packet, 16, 4);
        put16(packet, 10, ~checksum(0, packet, 0, 20));
        System.arraycopy(segment, 0, packet, 20, segment.length);
        long pseudo = checksum(protocol + segment.length, packet, 12, 8);
        put16(packet, protocol == TCP ? 36 : 26, ~checksum(pseudo, packet, 20, segment.length));
        return packet;
    }

    public static byte[] tcp(int sourcePort, int destinationPort, long seq, long ack, int flags,
                             byte[] data, int offset, int length) {
        byte[] segment = new byte[20 + length];
        put16(segment, 0, sourcePort);
        put16(segment, 2, destinationPort);
        put16(segment, 4, (int) (seq >> 16));
        put16(segment, 6, (int) seq);
        put16(segment, 8, (int) (ack >> 16));
        put16(segment, 10, (int) ack);
        segment[12] = 5 << 4;
        segment[13] = (byte) flags;
        put16(segment, 14, 65535);
        if (length > 0) {
            System.arraycopy(data, offset, segment, 20, length);
        }
        return segment;
    }

    public static byte[] udp(int sourcePort, int destinationPort, byte[] data) {
        byte[] segment = new byte[8 + data.length];
        put16(segment, 0, sourcePort);
        put16(segment, 2, destinationPort);
        put16(segment, 4, segment.length);
        System.arraycopy(data, 0, segment, 8, data.length);
        return segment;
    }

    /**
     * The ones' complement sum of 16-bit words, folded to 16 bits.
     */
    public static int checksum(long sum, byte[] data, int offset, int length) {
        for (int i = 0; i + 1 < length; i += 2) {
            sum += u16(data, offset + i);
        }
        if (length % 2 == 1) {
            sum += (data[offset + length - 1] & 0xFF) << 8;
        }
        while (sum >> 16 != 0) {
            sum = (sum & 0xFFFF) + (sum >> 16);
        }
        return (int) sum;
    }

    private static void put16(byte[] data, int at, int value) {
        data[at] = (byte) (value >> 8);
        data[at + 1] = (byte) value;
    }
}
