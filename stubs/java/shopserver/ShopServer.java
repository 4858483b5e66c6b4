/*
 * Stand-in for the shop's backend, which can't be reached from here. A small HTTP server on this
 * machine that answers what the app sends (see the project's api.md):
 *   POST /api/api                 every API method, form fields "public" and "param", header "xuid"
 *   POST /admin/saveFile/ossUser  multipart upload (avatar, ID card); answers the stored file's URL
 *   POST /admin/saveFile/ossAdvert  the same for advert screenshots
 *   GET  /admin/saveSts/stsFile   STS credentials in the form the Aliyun OSS SDK reads
 *   GET  /api/qrcode?param=...    a QR code PNG of the param
 *   PUT/GET any other path        objects the Aliyun OSS SDK puts and gets, stored by path (its requests reach
 *                                 this server when the JVM's http proxy points here; the Host names the bucket)
 *   GET  /files/<name>            uploaded files; GET /img/<name> placeholder images of the seed data
 * State lives in memory, seeded from shopserver/seed.json on the class path.
 * The app finds it through the system property worldx.server (e.g. http://127.0.0.1:8080/).
 * Run alone: java -cp <classes>:<gson>:<zxing core> shopserver.ShopServer 8080
 */
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Runs one loopback HttpServer on a pool of eight daemon threads, and every request goes through
 * serve, which picks a handler by path first and then by method. API calls, the survey and express
 * pages, grantPoints and setConfig all work on one shared Shop object, several of them while
 * holding its monitor. Uploads and OSS object PUTs write into the same files map, keyed by the
 * path without its leading slash. So a file uploaded as files/x.jpg is served back through
 * getObject by GET /files/x.jpg. Any RuntimeException in a handler becomes a 500 JSON reply, and
 * the finally block closes every exchange.
 */
public final class ShopServer {

    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private final Shop shop;
    /** Stored files by path ("files/x.jpg", "example-image/sts-1.jpg"). */
    private final Map<String, StoredFile> files = new ConcurrentHashMap<>();
    private final Random random = new Random();

    private static final class StoredFile {
        final byte[] bytes;
        final String type;

        StoredFile(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        shop = new Shop(baseUrl);
        http.createContext("/", this::serve);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "shopserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
    }

    private static volatile ShopServer running;

    /** Starts the server on the loopback interface; port 0 takes a free port. */
    public static ShopServer start(int port) {
        try {
            running = new ShopServer(port);
            return running;
        } catch (IOException e) {
            throw new IllegalStateException("shop server can't listen on port " + port, e);
        }
    }

    /** The server started last in this JVM (tests reach its state through it). */
    public static ShopServer running() {
        return running;
    }

    /** The back office's part: sets one value of the app settings (e.g. latVersion, updateType, url). */
    public void setConfig(String key, String value) {
        synchronized (shop) {
            shop.config().addProperty(key, value);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", the value for the worldx.server property. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /**
     * The warehouse's part, which no screen of the app does: moves a paid order one step on
     * (30 awaiting dispatch → 40 to ship → 50 shipped). Paid orders also move on by themselves,
     * one step a minute.
     */
    public boolean ship(String orderId) {
        return shop.ship(orderId);
    }

    /**
     * The back office's part, which no screen of the app does: grants a member points (e.g. a brand
     * campaign's reward), which points exchanges then spend. False when no member has that phone.
     */
    public boolean grantPoints(String phone, int points) {
        synchronized (shop) {
            for (Shop.User u : shop.users.values()) {
                if (u.phone.equals(phone)) {
                    shop.orders.addPoints(u, points, "后台赠送积分");
                    return true;
                }
            }
            return false;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ShopServer server = start(port);
        System.out.println("shop server at " + server.baseUrl()
                + "  (run the app with -Dworldx.server=" + server.baseUrl() + ")");
        Thread.currentThread().join();
    }

    // ---- transport ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.equals("/api/api")) {
                api(ex);
            } else if (path.startsWith("/admin/saveFile/")) {
                upload(ex);
            } else if (path.equals("/admin/saveSts/stsFile")) {
                sts(ex);
            } else if (path.equals("/api/qrcode")) {
                qrcode(ex);
            } else if (path.equals("/survey")) {
                Map<String, String> q = parseForm(ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery());
                String page;
                if (method.equals("POST")) {
                    Map<String, String> form = parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
                    synchronized (shop) {
                        page = shop.campaigns.surveySubmit(q.getOrDefault("advert_code", ""), q.getOrDefault("userId", ""), form.get("skin"));
                    }
                } else {
                    page = shop.campaigns.surveyPage(q.getOrDefault("advert_code", ""), q.getOrDefault("userId", ""));
                }
                send(ex, 200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/express")) {
                Map<String, String> q = parseForm(ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery());
                String page;
                synchronized (shop) {
                    page = q.containsKey("order_id") ? shop.orders.expressPage(q.get("order_id"), q.getOrDefault("userId", ""))
                            : shop.campaigns.expressPage(q.getOrDefault("advert_code", ""), q.getOrDefault("userId", ""));
                }
                send(ex, 200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", placeholder(path.substring(5)));
            } else if (method.equals("PUT")) {
                putObject(ex, path.substring(1));
            } else if (method.equals("GET") || method.equals("HEAD")) {
                getObject(ex, path.substring(1));
            } else {
                send(ex, 404, "application/json; charset=UTF-8", "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=UTF-8", "{\"error\":\"server error\"}".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex) throws IOException {
        Map<String, String> form = parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (Map.Entry<String, String> e : parseForm(query).entrySet()) {
                form.putIfAbsent(e.getKey(), e.getValue());
            }
        }
        JsonObject pub = toObject(form.get("public"));
        JsonObject param = toObject(form.get("param"));
        String xuid = ex.getRequestHeaders().getFirst("xuid");
        Shop.Reply reply = shop.call(J.s(pub, "method"), param, xuid == null ? "" : xuid.trim());
        StringBuilder body = new StringBuilder();
        body.append("{\"status\":{\"status_code\":").append(reply.code)
                .append(",\"status_reason\":").append(Shop.GSON.toJson(reply.reason))
                .append("},\"result\":").append(reply.result == null ? "null" : Shop.GSON.toJson(reply.result))
                .append('}');
        send(ex, 200, "application/json; charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The param may be an object, or a JSON string holding one (callers that pass ready JSON). */
    private static JsonObject toObject(String json) {
        if (json == null || json.trim().isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement e = JsonParser.parseString(json);
            if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
                e = JsonParser.parseString(e.getAsString());
            }
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(decode(k), decode(v));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | IOException e) {
            return s;
        }
    }

    // ---- uploads (multipart, part "attach") ----

    private void upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        String url = "";
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b >= 0) {
            String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
            Part part = firstFilePart(body, boundary);
            if (part != null) {
                String name = "files/" + System.currentTimeMillis() + "-" + (1000 + random.nextInt(9000)) + extension(part.fileName);
                files.put(name, new StoredFile(part.bytes, part.type));
                url = baseUrl + name;
            }
        }
        String json = "{\"status\":{\"status_code\":" + (url.isEmpty() ? 1 : 0) + ",\"status_reason\":\""
                + (url.isEmpty() ? "没有收到文件" : "上传成功") + "\"},\"result\":null,\"url\":\"" + url + "\"}";
        send(ex, 200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static final class Part {
        String fileName;
        String type = "application/octet-stream";
        byte[] bytes;
    }

    private static Part firstFilePart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int headStart = pos + delim.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            if (headEnd < 0) {
                return null;
            }
            int next = indexOf(body, delim, headEnd);
            if (next < 0) {
                return null;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            int fn = head.indexOf("filename=\"");
            if (fn >= 0) {
                Part p = new Part();
                p.fileName = head.substring(fn + 10, head.indexOf('"', fn + 10));
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        p.type = line.substring(13).trim();
                    }
                }
                int end = next - 2; // the CRLF before the delimiter
                p.bytes = new byte[Math.max(0, end - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, p.bytes, 0, p.bytes.length);
                return p;
            }
            pos = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String extension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? ".jpg" : fileName.substring(dot);
    }

    // ---- Aliyun OSS: STS credentials and objects ----

    private void sts(HttpExchange ex) throws IOException {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("StatusCode", 200);
        m.put("AccessKeyId", "STS.local" + Long.toHexString(random.nextLong()));
        m.put("AccessKeySecret", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
        m.put("SecurityToken", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
        m.put("Expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000L)));
        send(ex, 200, "application/json; charset=UTF-8", Shop.GSON.toJson(m).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * This stub stores any PUT without reading the Authorization header, unlike Aliyun OSS, which
     * rejects a request whose signature does not match the AccessKey (SignatureDoesNotMatch). The
     * random credentials from sts therefore work here. The key is the path alone and the Host's
     * bucket is ignored, unlike OSS, where each bucket has its own objects. Two buckets that use
     * the same path share one entry here.
     */
    private void putObject(HttpExchange ex, String key) throws IOException {
        byte[] bytes = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        files.put(key, new StoredFile(bytes, type == null ? "application/octet-stream" : type));
        ex.getResponseHeaders().set("ETag", "\"" + md5(bytes) + "\"");
        ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(random.nextLong()));
        send(ex, 200, null, new byte[0]);
    }

    /**
     * Reads also skip the signature and bucket checks that OSS makes. A missing key falls back to
     * a placeholder PNG when the seed JSON mentions img/<key> followed by a quote. Otherwise it
     * answers 404 with an OSS-style NoSuchKey XML body, which send drops for HEAD requests.
     */
    private void getObject(HttpExchange ex, String key) throws IOException {
        StoredFile f = files.get(key);
        if (f == null && shop.seed.toString().contains("img/" + key + "\"")) {
            // an image of the seed data (share materials) fetched from the bucket by its name
            f = new StoredFile(placeholder(key), "image/png");
        }
        if (f == null) {
            byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>"
                    + "<Message>The specified key does not exist.</Message></Error>").getBytes(StandardCharsets.UTF_8);
            send(ex, 404, "application/xml", xml);
            return;
        }
        ex.getResponseHeaders().set("ETag", "\"" + md5(f.bytes) + "\"");
        ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(random.nextLong()));
        send(ex, 200, f.type, f.bytes);
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    // ---- images ----

    private void qrcode(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String param = query == null ? "" : parseForm(query).getOrDefault("param", "");
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(param.isEmpty() ? baseUrl : param, BarcodeFormat.QR_CODE, 300, 300, hints);
            BufferedImage img = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    img.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            send(ex, 200, "image/png", png(img));
        } catch (Exception e) {
            send(ex, 500, "application/json; charset=UTF-8", "{\"error\":\"qrcode\"}".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A small solid image whose colour follows the name, for the seed's image URLs. */
    private static byte[] placeholder(String name) throws IOException {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 120; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        return png(img);
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- plumbing ----

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        Headers h = ex.getResponseHeaders();
        if (type != null) {
            h.set("Content-Type", type);
        }
        boolean head = ex.getRequestMethod().equals("HEAD");
        if (head) {
            h.set("Content-Length", String.valueOf(body.length));
        }
        ex.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
