/*
 * Stand-in for the app's API server (ApiClient's base URL), written from ApiService's calls and
 * the app's beans; the real server is not to be had. It runs on this machine (127.0.0.1), replies
 * {"code":200,"data":...}, checks each request's sign (MD5 of token, install id, timestamp and
 * path, as HashUtils.hash makes it) and keeps what it receives. Its nodes come from nodes.json
 * beside it and point at ss-server instances on this machine; getServer sends a node's server
 * PHP-serialized and encrypted as Decoder reads it, and the server starts Debian's ss-server for
 * each node (stopped with the JVM). Settings (system properties):
 * zalvidex.versionCode, zalvidex.update (0 optional, 1 forced), zalvidex.iso, zalvidex.noData (getConf
 * replies without data), zalvidex.down (every call answers 503, as a server that is down) and
 * zalvidex.delay (milliseconds before each reply, as a slow server).
 */
package com.zalvidex.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ApiServer {
    public static final String KEY = "stand-in-api-server-key-32-bytes";
    private static final File DIR = new File("stubs/server");

    private final HttpServer server;
    private final JsonArray nodes;
    private final Map<Integer, String[]> sessions = new HashMap<>();
    /** What each call received: its path and parameters ("files" names the uploaded files). */
    public final List<Map<String, String>> received = new CopyOnWriteArrayList<>();

    public ApiServer(int port) throws IOException {
        nodes = JsonParser.parseString(new String(Files.readAllBytes(new File(DIR, "nodes.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        for (JsonElement e : nodes) {
            shadowsocks(e.getAsJsonObject());
        }
    }

    /** Debian's ss-server for a node, once it accepts connections; a port already served stays as it is. */
    private static void shadowsocks(JsonObject node) throws IOException {
        String ip = node.get("ip").getAsString();
        int port = node.get("port").getAsInt();
        Process process = new ProcessBuilder("ss-server", "-s", ip, "-p", String.valueOf(port),
                "-k", node.get("passwd").getAsString(), "-m", node.get("method").getAsString())
                .redirectErrorStream(true).redirectOutput(new File("target/ss-server-" + port + ".log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket(ip, port)) {
                return;
            } catch (IOException e) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException interrupted) {
                    throw new IOException(interrupted);
                }
            }
        }
        throw new IOException("ss-server did not start on " + ip + ":" + port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replace("/", "");
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(parse(new String(body, StandardCharsets.UTF_8)));
        }
        try {
            Thread.sleep(Long.getLong("zalvidex.delay", 0));
            if (Boolean.getBoolean("zalvidex.down")) {
                send(exchange, 503, "text/plain", new byte[0]);
                return;
            }
            if (exchange.getRequestURI().getPath().startsWith("/flags/")) {
                send(exchange, 200, "image/png", Files.readAllBytes(new File(DIR, exchange.getRequestURI().getPath()).toPath()));
                return;
            }
            if (path.equals("getConf")) {
                reply(exchange, Boolean.getBoolean("zalvidex.noData") ? null : config(params.get("deviceid")));
                return;
            }
            String[] session = sessions.get(Integer.valueOf(params.getOrDefault("uid", "-1")));
            if (session == null || !md5(session[0] + session[1] + params.get("timestamp") + path).equals(params.get("sign"))) {
                send(exchange, 403, "application/json", "{\"code\":403}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            params.put("path", path);
            if (type.startsWith("multipart/form-data")) {
                params.put("files", saveParts(type.substring(type.indexOf("boundary=") + 9), body));
            }
            received.add(params);
            if (path.equals("getServer")) {
                JsonObject reply = new JsonObject();
                reply.addProperty("server", encrypt(serverOf(params.get("abbr"))));
                reply(exchange, reply);
            } else {
                reply(exchange, new Gson().toJsonTree("ok"));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject config(String deviceId) {
        int uid = sessions.size() + 1;
        String token = Long.toHexString(new SecureRandom().nextLong());
        long timestamp = System.currentTimeMillis() / 1000;
        sessions.put(uid, new String[]{token, deviceId});
        JsonObject first = nodes.get(0).getAsJsonObject();
        JsonObject conf = new JsonObject();
        conf.addProperty("token", token);
        conf.addProperty("uid", uid);
        conf.addProperty("timestamp", timestamp);
        conf.addProperty("update_version_code", Integer.getInteger("zalvidex.versionCode", 10));
        conf.addProperty("update_version_name", "1.2." + Integer.getInteger("zalvidex.versionCode", 10));
        conf.addProperty("update_version_desc", "A newer version");
        conf.addProperty("update", Integer.getInteger("zalvidex.update", 0));
        conf.addProperty("iso_code", System.getProperty("zalvidex.iso", "us"));
        conf.addProperty("area_id", first.get("id").getAsInt());
        conf.addProperty("area_name", first.get("area").getAsString());
        conf.addProperty("area_abbr", first.get("abbr").getAsString());
        conf.addProperty("area_flag", flag(first));
        JsonArray list = new JsonArray();
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "area", "abbr", "server", "ip"}) {
                item.add(key, node.get(key));
            }
            item.addProperty("flag", flag(node));
            list.add(item);
        }
        conf.add("node_lists", list);
        return conf;
    }

    private String flag(JsonObject node) {
        return url() + "flags/" + node.get("abbr").getAsString() + ".png";
    }

    /** The node's server as the app reads it: JSON {ip, port, method, passwd}, PHP-serialized. */
    private String serverOf(String abbr) {
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            if (node.get("abbr").getAsString().equals(abbr)) {
                JsonObject server = new JsonObject();
                for (String key : new String[]{"ip", "port", "method", "passwd"}) {
                    server.add(key, node.get(key));
                }
                String json = server.toString();
                return "s:" + json.getBytes(StandardCharsets.UTF_8).length + ":\"" + json + "\";";
            }
        }
        throw new IllegalArgumentException("no node " + abbr);
    }

    /** base64 of JSON {iv, value, mac}: AES-256-CBC under KEY, mac the hex HMAC-SHA256 of iv + value. */
    public static String encrypt(String plain) throws GeneralSecurityException {
        byte[] key = KEY.getBytes(StandardCharsets.UTF_8);
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        String ivText = Base64.getEncoder().encodeToString(iv);
        String value = Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        String macText = String.format("%064x", new BigInteger(1, mac.doFinal((ivText + value).getBytes(StandardCharsets.UTF_8))));
        Map<String, String> obj = new LinkedHashMap<>();
        obj.put("iv", ivText);
        obj.put("value", value);
        obj.put("mac", macText);
        return Base64.getEncoder().encodeToString(new Gson().toJson(obj).getBytes(StandardCharsets.UTF_8));
    }

    /** Saves each uploaded file under target/api-received and returns their names, comma-separated. */
    private static String saveParts(String boundary, byte[] body) throws IOException {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        List<String> names = new ArrayList<>();
        File dir = new File("target/api-received");
        dir.mkdirs();
        for (String part : text.split("--" + boundary)) {
            int name = part.indexOf("filename=\"");
            int data = part.indexOf("\r\n\r\n");
            if (name < 0 || data < 0) {
                continue;
            }
            String file = part.substring(name + 10, part.indexOf('"', name + 10));
            byte[] bytes = part.substring(data + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Files.write(new File(dir, file).toPath(), bytes);
            names.add(file);
        }
        return String.join(",", names);
    }

    static String md5(String text) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static void reply(HttpExchange exchange, JsonElement data) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.add("data", data);
        send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
