package com.zalvidex.proxy.core.tunnel;

import com.zalvidex.proxy.core.TrafficMonitor;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * One TCP connection through a Shadowsocks server (stream cipher aes-256-cfb): each side starts
 * with its IV, and the client's first bytes name the destination (IPv4 address and port).
 */
public class ShadowsocksTunnel implements Closeable {
    public static final String METHOD = "aes-256-cfb";

    private final Socket socket;
    private final InputStream in;
    private final OutputStream out;
    private final Cfb encryptor;
    private Cfb decryptor;
    private final byte[] key;

    /**
     * socket is already protected from the VPN and connected to the Shadowsocks server.
     */
    public ShadowsocksTunnel(Socket socket, String method, String password, byte[] address, int port) throws IOException {
        if (!METHOD.equals(method)) {
            throw new IOException("unsupported method " + method);
        }
        this.socket = socket;
        this.in = socket.getInputStream();
        this.out = socket.getOutputStream();
        this.key = passwordKey(password);
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        encryptor = new Cfb(key, iv);
        out.write(iv);
        byte[] header = new byte[7];
        header[0] = 1;
        System.arraycopy(address, 0, header, 1, 4);
        header[5] = (byte) (port >> 8);
        header[6] = (byte) port;
        write(header, 0, header.length);
    }

    public void write(byte[] data, int offset, int length) throws IOException {
        byte[] cipher = new byte[length];
        for (int i = 0; i < length; i++) {
            cipher[i] = encryptor.encrypt(data[offset + i]);
        }
        out.write(cipher);
        TrafficMonitor.getInstance().addProxySent(length);
    }

    /**
     * Plain bytes from the destination, -1 once it has closed.
     */
    public int read(byte[] buffer) throws IOException {
        if (decryptor == null) {
            byte[] iv = new byte[16];
            for (int n = 0; n < 16; ) {
                int read = in.read(iv, n, 16 - n);
                if (read < 0) {
                    return -1;
                }
                n += read;
            }
            decryptor = new Cfb(key, iv);
        }
        int length = in.read(buffer);
        for (int i = 0; i < length; i++) {
            buffer[i] = decryptor.decrypt(buffer[i]);
        }
        TrafficMonitor.getInstance().addProxyReceived(Math.max(length, 0));
        return length;
    }

    public void shutdownOutput() throws IOException {
        socket.shutdownOutput();
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }

    /**
     * OpenSSL's EVP_BytesToKey with MD5, as Shadowsocks derives a 32-byte key from the password.
     */
    static byte[] passwordKey(String password) {
        try {
            byte[] key = new byte[32];
            byte[] block = new byte[0];
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            for (int n = 0; n < key.length; n += block.length) {
                md5.update(block);
                block = md5.digest(password.getBytes(StandardCharsets.UTF_8));
                System.arraycopy(block, 0, key, n, Math.min(block.length, key.length - n));
            }
            return key;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * AES in CFB-128 mode, a byte at a time.
     */
    static class Cfb {
        private final Cipher aes;
        private final byte[] register;
        private byte[] stream = new byte[16];
        private int position;

        Cfb(byte[] key, byte[] iv) {
            try {
                aes = Cipher.getInstance("AES/ECB/NoPadding");
                aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            register = iv.clone();
        }

        byte encrypt(byte plain) {
            byte cipher = (byte) (plain ^ next());
            register[position++] = cipher;
            position %= 16;
            return cipher;
        }

        byte decrypt(byte cipher) {
            byte plain = (byte) (cipher ^ next());
            register[position++] = cipher;
            position %= 16;
            return plain;
        }

        private byte next() {
            if (position == 0) {
                try {
                    stream = aes.doFinal(register);
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            }
            return stream[position];
        }
    }
}
