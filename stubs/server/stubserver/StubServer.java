// Stands in for the game's servers: the login host (/auth, /identities), the versions host (/android,
// /world_status), the world endpoint (/api/...) and the realtime push service (ORTC, served here as a
// long poll under /ortc). A plain loopback HTTP server (com.sun.net.httpserver) with in-memory state
// (World) and the endpoint handlers (Routes). Tests set the public fields to reach special branches.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class StubServer {

    /** The system property the app's clients read for the login and versions hosts. */
    public static final String HOST_PROPERTY = "gm.host";

    /** GET /world_status reports this server's world as "down" (maintenance screen). */
    public volatile boolean maintenance;
    /** GET /identities/google/{id} succeeds, so a Facebook login shows the account conflict. */
    public volatile boolean accountConflict;
    /** POST /api/authentication/sessions fails with this HTTP status when it is not 0. */
    public volatile int sessionFailure;
    /** GET /android: the app (version code 11303) must update when minimumVersion is higher. */
    public volatile int latestVersion = 11303, minimumVersion = 11303;
    /** Every request seen, as "METHOD /path?query", for tests to check. */
    public final List<String> requests = new ArrayList<>();

    public World world;
    private HttpServer http;
    private ScheduledExecutorService ticker;
    private ExecutorService workers;
    private volatile boolean stopped;
    private String baseUrl;
    private final List<Object[]> routes = new ArrayList<>();
    private final List<String[]> published = new ArrayList<>();

    /** Starts a server whose user already has a club. */
    public static StubServer start() {
        return start(false);
    }

    /** Starts a server on a free loopback port; a new user goes through the sign-up wizard. */
    public static StubServer start(boolean newUser) {
        try {
            StubServer s = new StubServer();
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            s.workers = Executors.newCachedThreadPool(r -> daemon(r));
            s.http.setExecutor(s.workers);
            s.baseUrl = "http://127.0.0.1:" + s.http.getAddress().getPort();
            s.world = new World(s, newUser);
            Routes.register(s);
            s.http.createContext("/", s::handle);
            s.http.start();
            s.ticker = Executors.newSingleThreadScheduledExecutor(r -> daemon(r));
            s.ticker.scheduleWithFixedDelay(() -> {
                try {
                    synchronized (s.world) { s.world.tick(); }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }, 1, 1, TimeUnit.SECONDS);
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the server and points the app's login and versions hosts at it. */
    public static StubServer startAndPointApp() {
        return startAndPointApp(false);
    }

    public static StubServer startAndPointApp(boolean newUser) {
        StubServer s = start(newUser);
        System.setProperty(HOST_PROPERTY, s.baseUrl());
        return s;
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        stopped = true;
        ticker.shutdownNow();
        synchronized (published) { published.notifyAll(); }
        http.stop(0);
        workers.shutdownNow();
    }

    // ---- realtime side ------------------------------------------------------------------------

    /** Publishes {environment, event_type, data} on a channel ("public" or "user:<id>"). */
    public void publish(String channel, String eventType, JsonObject data) {
        String message = o("environment", World.ENVIRONMENT, "event_type", eventType, "data", data).toString();
        synchronized (published) {
            published.add(new String[]{channel, message});
            published.notifyAll();
        }
    }

    /**
     * /ortc/connect answers the current sequence number; /ortc/poll?after=N[&channels=a,b] waits up to 15 s
     * for messages after N and answers the new sequence number, then one "channel TAB message" line each.
     */
    private void ortc(HttpExchange ex, String path, Map<String, List<String>> q) throws IOException {
        StringBuilder out = new StringBuilder();
        synchronized (published) {
            int after = q.containsKey("after") ? Integer.parseInt(q.get("after").get(0)) : published.size();
            List<String> channels = q.containsKey("channels") ? List.of(q.get("channels").get(0).split(",")) : null;
            long until = System.currentTimeMillis() + 15000;
            while (path.endsWith("/poll") && !stopped && published.size() <= after && System.currentTimeMillis() < until) {
                try {
                    published.wait(until - System.currentTimeMillis());
                } catch (InterruptedException e) {
                    break;
                }
            }
            out.append(published.size()).append('\n');
            for (int i = Math.max(after, 0); i < published.size(); i++) {
                if (channels == null || channels.contains(published.get(i)[0])) {
                    out.append(published.get(i)[0]).append('\t').append(published.get(i)[1]).append('\n');
                }
            }
        }
        send(ex, 200, "text/plain", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- HTTP plumbing -------------------------------------------------------------------------

    interface Handler {
        Object handle(Req r);
    }

    /** A request: path variables, query (ids[] kept as a list), JSON body and headers. */
    public static class Req {
        public String method, path;
        public List<String> vars = new ArrayList<>();
        public Map<String, List<String>> query = new LinkedHashMap<>();
        public JsonObject body = new JsonObject();
        public HttpExchange exchange;

        public String var(int i) {
            return vars.get(i);
        }

        public String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        public List<String> qs(String name) {
            return query.getOrDefault(name, new ArrayList<>());
        }

        /** The object under key in the body, or the body itself when that key is absent. */
        public JsonObject in(String key) {
            return body.has(key) && body.get(key).isJsonObject() ? body.getAsJsonObject(key) : body;
        }
    }

    /** An HTTP error with the app's error body {errors:[{code, attribute, metadata:{i18n}}]}. */
    public static class Fail extends RuntimeException {
        final int status;

        public Fail(int status, String i18n) {
            super(i18n);
            this.status = status;
        }
    }

    void on(String method, String template, Handler h) {
        String regex = "^" + template.replace("{}", "([^/]+)") + "$";
        routes.add(new Object[]{method, Pattern.compile(regex), h});
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, List<String>> q = query(ex.getRequestURI().getRawQuery());
            synchronized (requests) { requests.add(ex.getRequestMethod() + " " + ex.getRequestURI()); }
            if (path.startsWith("/ortc/")) {
                ortc(ex, path, q);
                return;
            }
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path.hashCode() * 0x9E3779B1));
                return;
            }
            for (Object[] route : routes) {
                Matcher m = ((Pattern) route[1]).matcher(path);
                if (route[0].equals(ex.getRequestMethod()) && m.matches()) {
                    Req r = new Req();
                    r.method = ex.getRequestMethod();
                    r.path = path;
                    r.query = q;
                    r.exchange = ex;
                    for (int i = 1; i <= m.groupCount(); i++) r.vars.add(decode(m.group(i)));
                    String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
                    if (text.startsWith("{")) r.body = new JsonParser().parse(text).getAsJsonObject();
                    Object result;
                    synchronized (world) {
                        world.tick();
                        result = ((Handler) route[2]).handle(r);
                    }
                    if (result == null) {
                        send(ex, 204, "application/json", new byte[0]);
                    } else {
                        send(ex, 200, "application/json", json(result).toString().getBytes(StandardCharsets.UTF_8));
                    }
                    return;
                }
            }
            throw new Fail(404, "common.not_found");
        } catch (Fail f) {
            JsonObject err = o("code", f.getMessage(), "attribute", "base", "metadata", o("i18n", f.getMessage()));
            send(ex, f.status, "application/json", o("errors", a(err)).toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", o("errors", a(o("code", "internal", "metadata", o("i18n", String.valueOf(e))))).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = decode(eq < 0 ? part : part.substring(0, eq));
            q.computeIfAbsent(k, x -> new ArrayList<>()).add(eq < 0 ? "" : decode(part.substring(eq + 1)));
        }
        return q;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + ("text/plain".equals(type) || type.startsWith("application") ? "; charset=utf-8" : ""));
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** A 1x1 PNG for an image URL the JSON hands out, in the colour rgb (its low 24 bits): each path gets its own. */
    static byte[] png(int rgb) {
        Deflater deflater = new Deflater();
        deflater.setInput(new byte[]{0, (byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
        deflater.finish();
        byte[] pixels = new byte[64];
        pixels = Arrays.copyOf(pixels, deflater.deflate(pixels));
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 1, 0, 0, 0, 1, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", pixels);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- JSON helpers ------------------------------------------------------------------------

    /** Builds an object from key/value pairs; null values are left out, as Gson does. */
    public static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    public static JsonArray a(Object... items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(json(item));
        return a;
    }

    static JsonElement json(Object v) {
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object item : (Collection<?>) v) a.add(json(item));
            return a;
        }
        throw new IllegalArgumentException("not JSON: " + v);
    }
}
