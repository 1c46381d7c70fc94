/**
 * Stand-in for the app's API server (its real backend cannot be had). Serves on 127.0.0.1 only:
 * the DNS TXT answer of the splash (UDP, {@link DnsResponder}), its DoH-JSON form at /resolve,
 * /ok.txt, every /api/... endpoint in the app's envelope (POST field {@code data} and the answer's
 * {@code data} through {@link CryptoUtil}; the work is done by {@link Api} on data seeded from
 * seed.json), the media of the episodes (mp4, m3u8 + ts, with Range), placeholder images made in
 * code (Base64 text under /img/b64/, PNG under /img/raw/, the avatars, the invite code image) and
 * an update package.
 * Tests: {@code ApiServer s = ApiServer.start(); ... s.baseUrl(), s.dnsPort() ... s.stop();}
 * Command line: {@code apiserver.ApiServer [httpPort [dnsPort]]}, 0 or none picks a free port.
 */
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.IntBinaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import util.CryptoUtil;

public final class ApiServer {
    private static final Pattern AVATAR = Pattern.compile("/static/avatar/(man|woman)/[1-9]\\.png");
    private static final Pattern MEDIA = Pattern.compile("/media/[\\w/-]*?(index\\.m3u8|seg\\d+\\.ts|\\.mp4)");

    private final HttpServer http;
    private final ExecutorService pool;
    private final DnsResponder dns;
    private final String base;
    private final Api api;
    private final Map<String, byte[]> cache = new ConcurrentHashMap<>();

    private ApiServer(int httpPort, int dnsPort) throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        api = new Api(base);
        dns = new DnsResponder(dnsPort, base);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "apiserver-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts on the given loopback ports; 0 picks a free one. */
    public static ApiServer start(int httpPort, int dnsPort) throws IOException {
        return new ApiServer(httpPort, dnsPort);
    }

    public static ApiServer start() throws IOException {
        return start(0, 0);
    }

    /** The line the DNS answer carries: {@code http://127.0.0.1:<port>}, no trailing slash. */
    public String baseUrl() {
        return base;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public int dnsPort() {
        return dns.port();
    }

    /** The last verification code /api/user/sendMsg issued for this phone or e-mail. */
    public String codeFor(String account) {
        return api.codeFor(account);
    }

    public void stop() {
        http.stop(0);
        dns.stop();
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("apiserver: http " + server.baseUrl() + ", dns udp 127.0.0.1:" + server.dnsPort());
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        try {
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            Matcher media = MEDIA.matcher(path);
            if (path.equals("/ok.txt")) {
                send(ex, 200, "text/plain; charset=utf-8", "ok".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/resolve")) {
                send(ex, 200, "application/json", resolve(query.getOrDefault("name", ""), query.getOrDefault("type", "")).getBytes(StandardCharsets.UTF_8));
            } else if (media.matches()) {
                String name = media.group(1).equals(".mp4") ? "clip.mp4" : media.group(1);
                byte[] data = resource("media/" + name);
                if (data == null) send(ex, 404, "text/plain", new byte[0]);
                else ranged(ex, data, name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".ts") ? "video/mp2t" : "application/vnd.apple.mpegurl");
            } else if (path.startsWith("/img/b64/")) {
                send(ex, 200, "text/plain", Base64.getEncoder().encode(image(path.substring(9))));
            } else if (path.startsWith("/img/raw/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", image(path.substring(9, path.length() - 4)));
            } else if (AVATAR.matcher(path).matches()) {
                send(ex, 200, "image/png", image("avatar-" + path.substring(15)));
            } else if (path.equals("/api/user/qrcode")) {
                send(ex, 200, "image/png", codeImage(base + "/share?" + (ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery())));
            } else if (path.equals("/static/app-update.apk")) {
                // The body served under the Android package content type is a short UTF-8 text
                // line, not the ZIP archive an APK is, so a download of it completes but Android's
                // package installer would refuse to install it.
                ranged(ex, ("stand-in update package " + api.version()).getBytes(StandardCharsets.UTF_8), "application/vnd.android.package-archive");
            } else if (path.equals("/parse/json")) {
                send(ex, 200, "application/json", api.parse(query.getOrDefault("url", "")).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/")) {
                send(ex, 200, "application/json; charset=utf-8", api(path, ex, query).toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Parameters from the query string and the form body; a {@code data} field is decrypted and its JSON keys merged under the plain ones. */
    private JsonObject api(String path, HttpExchange ex, Map<String, String> query) throws IOException {
        Map<String, String> plain = new HashMap<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("name=\"(\\w+)\"[^\\r\\n]*\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n(.*?)\\r\\n--", Pattern.DOTALL).matcher(body);
            while (m.find()) plain.put(m.group(1), m.group(2));
        } else {
            plain.putAll(form(body));
        }
        plain.putAll(query);
        Map<String, String> params = new HashMap<>();
        if (plain.containsKey("data")) {
            String json = CryptoUtil.decrypt(plain.remove("data"));
            JsonElement tree;
            try {
                tree = json.isEmpty() ? null : JsonParser.parseString(json);
            } catch (RuntimeException e) {
                tree = null;
            }
            if (tree == null || !tree.isJsonObject()) return Api.fail("请求参数错误");
            for (Map.Entry<String, JsonElement> e : tree.getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
            }
        }
        params.putAll(plain);
        return api.handle(path, params);
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IllegalArgumentException | IOException e) {
                map.put(k, v);
            }
        }
        return map;
    }

    /** The DoH-JSON answer (no Question, which the app's two models read in different shapes). */
    private String resolve(String name, String type) {
        String fqdn = name.toLowerCase().endsWith(".") ? name.toLowerCase() : name.toLowerCase() + ".";
        JsonObject r = Api.o("Status", 3, "TC", false, "RD", true, "RA", true, "AD", false, "CD", false);
        if (DnsResponder.NAMES.contains(fqdn)) {
            r.addProperty("Status", 0);
            if (type.equalsIgnoreCase("TXT") || type.equals("16")) {
                r.add("Answer", Api.a(Api.o("name", fqdn, "type", 16, "TTL", 0, "data", "\"" + base + "\"")));
            }
        }
        return r.toString();
    }

    private byte[] resource(String name) throws IOException {
        byte[] hit = cache.get(name);
        if (hit != null) return hit;
        try (InputStream in = ApiServer.class.getResourceAsStream(name)) {
            if (in == null) return null;
            byte[] data = in.readAllBytes();
            cache.put(name, data);
            return data;
        }
    }

    private static void ranged(HttpExchange ex, byte[] data, String type) throws IOException {
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        int start = 0, end = data.length - 1;
        if (range == null || !range.startsWith("bytes=")) {
            send(ex, 200, type, data);
            return;
        }
        String[] se = range.substring(6).split(",")[0].trim().split("-", 2);
        try {
            if (se[0].isEmpty()) {
                start = Math.max(0, data.length - Integer.parseInt(se[1]));
            } else {
                start = Integer.parseInt(se[0]);
                if (se.length > 1 && !se[1].isEmpty()) end = Math.min(end, Integer.parseInt(se[1]));
            }
        } catch (NumberFormatException e) {
            send(ex, 200, type, data);
            return;
        }
        if (start > end) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
            send(ex, 416, type, new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + data.length);
        send(ex, 206, type, Arrays.copyOfRange(data, start, end + 1));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A solid placeholder PNG whose colour follows its name; the name's prefix gives its shape. */
    private byte[] image(String name) {
        return cache.computeIfAbsent("img:" + name, k -> {
            int w = 120, h = 160;
            if (name.startsWith("slide") || name.startsWith("banner")) { w = 320; h = 160; }
            else if (name.startsWith("splash")) { w = 180; h = 320; }
            else if (name.startsWith("avatar") || name.startsWith("icon")) { w = h = 64; }
            int hash = name.hashCode();
            int rgb = ((0x40 + (hash & 0x7f)) << 16) | ((0x40 + (hash >> 8 & 0x7f)) << 8) | (0x40 + (hash >> 16 & 0x7f));
            return png(w, h, (x, y) -> rgb);
        });
    }

    /** A plain 21x21 module image of the text's SHA-256 bits with three corner squares (not a decodable QR code). */
    static byte[] codeImage(String text) throws Exception {
        byte[] bits = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        int scale = 6, quiet = 4, n = 21;
        return png((n + 2 * quiet) * scale, (n + 2 * quiet) * scale, (px, py) -> {
            int x = px / scale - quiet, y = py / scale - quiet;
            if (x < 0 || y < 0 || x >= n || y >= n) return 0xffffff;
            for (int[] c : new int[][] {{0, 0}, {n - 7, 0}, {0, n - 7}}) {
                int dx = x - c[0], dy = y - c[1];
                if (dx >= 0 && dy >= 0 && dx < 7 && dy < 7) {
                    int ring = Math.min(Math.min(dx, dy), Math.min(6 - dx, 6 - dy));
                    return ring == 1 ? 0xffffff : 0;
                }
            }
            int i = (y * n + x) % 256;
            return (bits[i / 8] >> (i % 8) & 1) == 1 ? 0 : 0xffffff;
        });
    }

    /** Encodes an RGB image as PNG (colour type 2, 8 bits, no filter). */
    static byte[] png(int w, int h, IntBinaryOperator rgbAt) {
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                int c = rgbAt.applyAsInt(x, y);
                raw[i++] = (byte) (c >> 16);
                raw[i++] = (byte) (c >> 8);
                raw[i++] = (byte) c;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[] {8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
