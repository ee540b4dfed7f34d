/*
 * Stand-in for the app's real backend server, which can't be had.
 * A small HTTP server on loopback (the JDK's com.sun.net.httpserver and Gson, nothing else). It keeps
 * its state in memory, seeded at start from seed.json beside this file (classpath resource
 * "stubserver/seed.json"), and computes every reply from that state and the request.
 * Paths are the app's Constant URL names without "_URL", lower-cased (LOGIN_URL -> /login).
 * Replies: always HTTP 200 and JSON {status, message, data}: status 200 ok, 500 session invalid,
 * 100 invalid coupon (check), anything else a refusal whose message the app shows.
 * Images it lists are small solid-colour PNGs made on request under /img/<name>.png (offer images
 * under /offers/ and /bucket/).
 * Run: java -cp <gson.jar>:<classes> stubserver.StubServer [port]   (default 8765)
 * Tests in the same JVM: StubServer.start(port) ... stop(); the public hooks at the end read and
 * steer the state.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Data.*;

public class StubServer {

    /** One request: its path, headers' session pair, params (all as strings), JSON-array body, files. */
    public static final class Req {
        String path, id = "", token = "";
        final Map<String, String> params = new LinkedHashMap<>();
        JsonArray array;                                  // a JSON-array body (update_cart)
        final List<Object[]> files = new ArrayList<>();   // {name, filename, bytes} from multipart

        String get(String k) { String v = params.get(k); return v == null ? "" : v.trim(); }
        boolean has(String k) { return !get(k).isEmpty(); }
        int i(String k) { try { return (int) Double.parseDouble(get(k)); } catch (NumberFormatException e) { return 0; } }
    }

    interface Handler { Object run(Req r, User u) throws Exception; }

    private static final class Route {
        final boolean auth; final Supplier<Object> skeleton; final Handler h;
        Route(boolean auth, Supplier<Object> skeleton, Handler h) { this.auth = auth; this.skeleton = skeleton; this.h = h; }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final Map<String, Route> routes = new HashMap<>();
    final Random random = new Random();
    public final Seed seed;
    public final String base;                 // "http://localhost:<port>/"
    private HttpServer http;
    private ExecutorService pool;

    // ---- state (public for tests; guard access with synchronized(server) while it runs) ----
    public final Map<String, User> users = new LinkedHashMap<>();        // by mobile
    public final List<Order> orders = new ArrayList<>();
    public final List<Return> returns = new ArrayList<>();
    public final List<Map<String, Object>> feedback = new ArrayList<>();
    public final List<Map<String, Object>> inquiries = new ArrayList<>();
    public final List<Map<String, Object>> locations = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();                  // uploaded images by file name
    private int ids = 100, userIds = 0;

    StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://localhost:" + http.getAddress().getPort() + "/";
        InputStream in = StubServer.class.getClassLoader().getResourceAsStream("stubserver/seed.json");
        if (in == null) throw new IOException("stubserver/seed.json not on the classpath");
        String text = new String(readAll(in), StandardCharsets.UTF_8)
                .replace("$IMG/", base + "img/").replace("$BASE/", base);
        seed = GSON.fromJson(text, Seed.class);
        Catalog.routes(this);
        Shop.routes(this);
        Orders.routes(this);
        Account.routes(this);
        Account.seedUsers(this);
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stubserver"); t.setDaemon(true); return t; });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() { return http.getAddress().getPort(); }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Stand-in server listening on " + s.base);
    }

    // ---- routing ----

    /** An endpoint open to guests: u is the signed-in user or null. */
    void pub(String path, Handler h) { routes.put("/" + path, new Route(false, null, h)); }

    /** An endpoint that needs a session; without one it answers 500 with the skeleton's data. */
    void auth(String path, Supplier<Object> skeleton, Handler h) { routes.put("/" + path, new Route(true, skeleton, h)); }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/") || path.startsWith("/offers/") || path.startsWith("/bucket/") || path.startsWith("/invoice/") || path.startsWith("/article/")) {
                serveFile(ex, path);
                return;
            }
            Route route = routes.get(path.endsWith("/") && path.length() > 1 ? path.substring(0, path.length() - 1) : path);
            if (route == null) {
                send(ex, 404, "application/json; charset=utf-8", GSON.toJson(reply(404, "Unknown endpoint " + path, m())).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = parse(ex, path);
            Object out;
            synchronized (this) {
                User u = session(r);
                if (route.auth && u == null) out = reply(500, "Your session has expired, please log in again", route.skeleton.get());
                else {
                    try { out = route.h.run(r, u); }
                    catch (Exception e) { e.printStackTrace(); out = reply(400, "Invalid request: " + e, m()); }
                }
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.indexOf('/', 1) + 1);
        if (path.startsWith("/invoice/")) {
            Order o;
            synchronized (this) { o = order(name.replace(".pdf", "")); }
            if (o == null) { send(ex, 404, "text/plain", "no such invoice".getBytes(StandardCharsets.UTF_8)); return; }
            send(ex, 200, "application/pdf", Orders.invoice(this, o).getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/article/")) {
            String html = "<html><body><h1>Article</h1></body></html>";
            for (JsonElement a : seed.articles)
                if (name.equals(a.getAsJsonObject().get("id").getAsString()))
                    html = "<html><body><h1>" + a.getAsJsonObject().get("title").getAsString() + "</h1><p>"
                            + a.getAsJsonObject().get("description").getAsString() + "</p></body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else {
            byte[] up;
            synchronized (this) { up = uploads.get(name); }
            send(ex, 200, up != null ? "image/" + (name.endsWith(".png") ? "png" : "jpeg") : "image/png", up != null ? up : png(name));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    // ---- request parsing: query, form, JSON object/array, multipart ----

    private static Req parse(HttpExchange ex, String path) throws IOException {
        Req r = new Req();
        r.path = path;
        String id = ex.getRequestHeaders().getFirst("Id"), token = ex.getRequestHeaders().getFirst("User-Token");
        r.id = id == null ? "" : id.trim();
        r.token = token == null ? "" : token.trim();
        form(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.toLowerCase(Locale.ROOT).startsWith("multipart/") && b.find()) {
            multipart(body, b.group(1), r);
            return r;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{") || text.startsWith("[")) {
            try {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonArray()) r.array = e.getAsJsonArray();
                else for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                    JsonElement v = en.getValue();
                    r.params.put(en.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
                return r;
            } catch (RuntimeException notJson) { /* fall back to form decoding */ }
        }
        form(text, r.params);
        return r;
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] gap = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;                     // skip the CRLF after the delimiter
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, gap, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            String n = name.find() ? name.group(1) : "";
            if (file.find()) r.files.add(new Object[]{n, file.group(1), data});
            else r.params.put(n, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- session ----

    /** The user whose Id/User-Token headers match an open session, else null. */
    User session(Req r) {
        for (User u : users.values()) if (String.valueOf(u.id).equals(r.id) && u.session != null && u.session.equals(r.token)) return u;
        return null;
    }

    User userById(String id) {
        for (User u : users.values()) if (String.valueOf(u.id).equals(id)) return u;
        return null;
    }

    User newUser(String mobile) {
        User u = new User();
        u.id = ++userIds;
        u.mobile = mobile;
        u.referralCode = "MED" + u.id + mobile.substring(Math.max(0, mobile.length() - 3));
        users.put(mobile, u);
        return u;
    }

    String randomToken() { return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime()); }

    int nextId() { return ++ids; }

    // ---- reply and value helpers ----

    /** A map from alternating keys and values, keeping their order. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, Object> reply(int status, String message, Object data) { return m("status", status, "message", message, "data", data); }

    static Map<String, Object> ok(Object data) { return reply(200, "", data); }

    static double r2(double v) { return Math.round(v * 100) / 100.0; }

    String img(String name) { return base + "img/" + name + ".png"; }

    static String date(long ms, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(ms));
    }

    /** Now as the app's UTC "yyyy-MM-dd HH:mm:ss". */
    static String now() { return date(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"); }

    static String today(int plusDays) { return date(System.currentTimeMillis() + plusDays * 86400000L, "yyyy-MM-dd"); }

    void notify(User u, String title, String message) {
        u.notifications.add(0, m("id", nextId(), "user_id", u.id, "Title", title, "Message", message, "Created_At", now()));
    }

    Product product(int id) {
        for (Product p : seed.products) if (p.id == id) return p;
        return null;
    }

    static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        return null;
    }

    /** A solid-colour 16x16 PNG whose colour is derived from the name. */
    static byte[] png(String name) {
        int h = name.hashCode();
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 16; y++) for (int x = 0; x < 16; x++) img.setRGB(x, y, 0x3c3c3c + (h & 0x7f7f7f));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new IllegalStateException(e); }
        return out.toByteArray();
    }

    // ---- test hooks ----

    /** The OTP last issued to this mobile by login/resend (null before any). */
    public synchronized String lastOtp(String mobile) { User u = users.get(mobile); return u == null ? null : u.otp; }

    /** Signs a user in directly (created if new): returns {Id, User-Token} as OTP verification would. */
    public synchronized String[] signIn(String mobile) {
        User u = users.containsKey(mobile) ? users.get(mobile) : newUser(mobile);
        u.session = randomToken();
        return new String[]{String.valueOf(u.id), u.session};
    }

    public synchronized User user(String mobile) { return users.get(mobile); }

    /** The order with this number (e.g. "MG1001"), or null. */
    public synchronized Order order(String number) {
        for (Order o : orders) if (o.number.equals(number)) return o;
        return null;
    }

    /**
     * Moves an order on ("1".."7": placed, verified, ready, out for delivery, delivered, cancelled by user /
     * by the store) or a return ("RT..." number: "Pickup schedule", "Return Completed", "Return Rejected"),
     * as the store would; the user gets a notification.
     */
    public synchronized void setOrderStatus(String number, String status) {
        for (Return rt : returns) if (rt.number.equals(number)) { Orders.setReturnStatus(this, rt, status); return; }
        Order o = order(number);
        if (o == null) throw new IllegalArgumentException("no order " + number);
        Orders.setStatus(this, o, status);
    }
}
