// Stand-in for the app's HR server: HTTP front (routing, envelope, token check, form and multipart parsing).
package stubs.hrserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the API under /api/v32.0/ and uploaded files under /Upload/. Start it with
 * {@code HrServer.start(0)} (free port) or {@code main(port [zone])}.
 */
public class HrServer {
    public static final String API_PREFIX = "/api/v32.0/";

    final Store store;
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    private final java.util.concurrent.ExecutorService executor;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ZoneId zone = args.length > 1 ? ZoneId.of(args[1]) : ZoneId.systemDefault();
        HrServer s = new HrServer(port, zone);
        System.out.println("HR stand-in server on http://127.0.0.1:" + s.port() + API_PREFIX + " (zone " + zone + ")");
        System.out.println("Users: " + s.store.userSummary());
    }

    /** Starts on 127.0.0.1 and the given port (0 = a free one), zone = the JVM default. */
    public static HrServer start(int port) {
        try {
            return new HrServer(port, ZoneId.systemDefault());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public HrServer(int port, ZoneId zone) throws IOException {
        store = new Store(zone);
        for (ApiBase api : new ApiBase[]{new ApiCore(this), new ApiRequests(this), new ApiMore(this)}) api.register();
        replaySeedRequests();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "hr-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
    }

    public int port() { return http.getAddress().getPort(); }

    /** Value for Constant.BaseApiUrl / AppProjectSiteConstant.VHR_BaseApiUrl (ends with "/"). */
    public String baseApiUrl() { return "http://127.0.0.1:" + port() + API_PREFIX; }

    /** Value for Constant.BaseWebsiteUrl / AppProjectSiteConstant.VHR_BaseWebsiteUrl (no trailing "/"). */
    public String baseWebsiteUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public Store store() { return store; }

    /** Sets a user_environments flag for every user; the next sync hands it out. */
    public void setEnvironment(String name, String value) { store.setEnvironment(name, value); }

    /** The one-time code sent for a Main/RequestOTP reference (the stand-in "sends" it to its log). */
    public String otp(String refCode) {
        String v = store.otpRefs.get(refCode);
        return v == null ? null : v.substring(v.indexOf('|') + 1);
    }

    /** Drops every issued token, so the next authenticated call gets HTTP 401. */
    public void expireSessions() { store.tokens.clear(); }

    /** The push messages sent so far for stored notifications, oldest first: {token, data{...}, notification{title, body}}. */
    public List<JsonObject> pushes() {
        synchronized (store) {
            return new ArrayList<>(store.pushes);
        }
    }

    /**
     * The seed's "Requests": calls its users made before the start, run through the API as they came. In the form,
     * {day} is today + OffsetDays (a day off of the user moves back to a working day) and {ta} that day's attendance id.
     */
    private void replaySeedRequests() throws IOException {
        for (JsonElement e : store.seed.getAsJsonArray("Requests")) {
            JsonObject q = e.getAsJsonObject();
            Req r = new Req();
            r.method = Store.str(q, "Method");
            r.path = Store.str(q, "Path");
            r.uid = Store.lng(q, "UserID");
            r.user = store.user(r.uid);
            LocalDate day = store.today().plusDays(Store.lng(q, "OffsetDays"));
            while (Store.isDayOff(r.user, day)) day = day.minusDays(1);
            String ta = Store.str(store.attendance(r.uid, day), "TimeAttendanceID");
            for (Map.Entry<String, JsonElement> f : q.getAsJsonObject("Form").entrySet()) {
                String v = f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : f.getValue().toString();
                r.f.put(f.getKey(), v.replace("{day}", day.toString()).replace("{ta}", ta));
            }
            try {
                match(r).h.handle(r);
            } catch (Exception ex) {
                throw new IOException("seed request " + r.method + " " + r.path + " failed: " + ex.getMessage(), ex);
            }
        }
    }

    // ---------------------------------------------------------------- routing

    interface Handler { Object handle(Req r) throws Exception; }

    private static class Route {
        String method; String[] parts; boolean anonymous; Handler h; int vars;
    }

    void route(String method, String path, Handler h) { add(method, path, h, false); }

    void anon(String method, String path, Handler h) { add(method, path, h, true); }

    private void add(String method, String path, Handler h, boolean anonymous) {
        Route r = new Route();
        r.method = method; r.parts = path.split("/"); r.h = h; r.anonymous = anonymous;
        for (String p : r.parts) if (p.startsWith("{")) r.vars++;
        int i = 0;
        while (i < routes.size() && routes.get(i).vars <= r.vars) i++;
        routes.add(i, r);
    }

    /** Raw file answer (downloads and /Upload). */
    static class Raw {
        byte[] bytes; String type; String fileName;
        Raw(byte[] b, String t, String f) { bytes = b; type = t; fileName = f; }
    }

    /** A business error: HTTP 200 with Result.ErrorCode != 0. */
    static class ApiError extends RuntimeException {
        int code; JsonElement data;
        ApiError(int code, String detail) { super(detail); this.code = code; }
        ApiError(int code, String detail, JsonElement data) { this(code, detail); this.data = data; }
    }

    /** A non-2xx answer with an ASP.NET-style {"Message"} body. */
    static class HttpError extends RuntimeException {
        int status;
        HttpError(int status, String msg) { super(msg); this.status = status; }
    }

    static class Part {
        String name, fileName, text; byte[] bytes;
    }

    static class Req {
        String method, path;
        Map<String, String> q = new HashMap<>(), f = new HashMap<>(), v = new HashMap<>();
        List<Part> files = new ArrayList<>();
        byte[] body = new byte[0];
        JsonObject user;
        long uid;
        String token;
        boolean multipart;

        /** A parameter by name from path, form or query (case-insensitive). */
        String p(String name) {
            for (Map<String, String> m : List.of(v, f, q)) {
                for (Map.Entry<String, String> e : m.entrySet()) if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
            }
            return null;
        }

        String p(String name, String def) { String s = p(name); return s == null ? def : s; }

        long l(String name, long def) {
            String s = p(name);
            if (s == null || s.trim().isEmpty() || s.equals("-")) return def;
            try { return (long) Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return def; }
        }

        int i(String name, int def) { return (int) l(name, def); }

        JsonObject json(String name) {
            String s = p(name);
            if (s == null || s.trim().isEmpty()) return new JsonObject();
            JsonElement e = new JsonParser().parse(s);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        JsonElement jsonAny(String name) {
            String s = p(name);
            if (s == null || s.trim().isEmpty()) return null;
            return new JsonParser().parse(s);
        }

        JsonObject bodyJson() {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            if (s.isEmpty()) return new JsonObject();
            JsonElement e = new JsonParser().parse(s);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            if (rawPath.startsWith("/Upload/")) {
                byte[] b = store.uploads.get(URLDecoder.decode(rawPath.replace("+", "%2B"), StandardCharsets.UTF_8));
                if (b == null) { send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), null); return; }
                send(ex, 200, contentType(rawPath), b, null);
                return;
            }
            if (rawPath.equals("/Evaluation/EvalMobileListUI.aspx")) { // the website's evaluation list
                send(ex, 200, "text/html", "<html><body><h1>Evaluations</h1></body></html>".getBytes(StandardCharsets.UTF_8), null);
                return;
            }
            if (!rawPath.toLowerCase(Locale.ROOT).startsWith(API_PREFIX.toLowerCase(Locale.ROOT))) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), null);
                return;
            }
            Req r = new Req();
            r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            r.path = rawPath.substring(API_PREFIX.length());
            parseQuery(ex.getRequestURI().getRawQuery(), r.q);
            r.body = readAll(ex.getRequestBody());
            String ctype = ex.getRequestHeaders().getFirst("Content-Type");
            if (ctype != null && ctype.toLowerCase(Locale.ROOT).startsWith("multipart/")) { r.multipart = true; parseMultipart(ctype, r); }
            else if (ctype != null && ctype.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded"))
                parseQuery(new String(r.body, StandardCharsets.UTF_8), r.f);

            Route route = match(r);
            if (route == null) {
                send(ex, 404, "application/json", json("{\"Message\":\"No endpoint " + r.method + " " + r.path + "\"}"), null);
                return;
            }
            r.token = ex.getRequestHeaders().getFirst("Token");
            String uidHeader = ex.getRequestHeaders().getFirst("UserID");
            synchronized (store) {
                Long uid = r.token == null ? null : store.tokens.get(r.token);
                if (uid != null && (uidHeader == null || uidHeader.equals(String.valueOf(uid)))) {
                    r.uid = uid;
                    r.user = store.user(uid);
                }
                if (r.user == null && !route.anonymous) {
                    send(ex, 401, "application/json", json("{\"Message\":\"Authorization has been denied for this request.\"}"), null);
                    return;
                }
                Object out;
                try {
                    store.tick();
                    out = route.h.handle(r);
                } catch (ApiError e) {
                    send(ex, 200, "application/json; charset=utf-8", json(GSON.toJson(envelope(e.code, e.getMessage(), e.data))), null);
                    return;
                } catch (HttpError e) {
                    JsonObject m = new JsonObject();
                    m.addProperty("Message", e.getMessage());
                    send(ex, e.status, "application/json; charset=utf-8", json(GSON.toJson(m)), null);
                    return;
                }
                if (out instanceof Raw) {
                    Raw raw = (Raw) out;
                    send(ex, 200, raw.type, raw.bytes, raw.fileName);
                } else {
                    send(ex, 200, "application/json; charset=utf-8",
                            json(GSON.toJson(envelope(0, "", (JsonElement) out))), null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject env = envelope(2, String.valueOf(e), null);
            send(ex, 200, "application/json; charset=utf-8", json(GSON.toJson(env)), null);
        } finally {
            ex.close();
        }
    }

    private JsonObject envelope(int code, String detail, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("ErrorCode", code);
        result.addProperty("ErrorDetail", detail == null ? "" : detail);
        result.addProperty("errorCode", code);
        result.addProperty("errorDetail", detail == null ? "" : detail);
        JsonObject env = new JsonObject();
        env.add("Result", result);
        env.add("Data", data == null ? new JsonObject() : store.out(data));
        return env;
    }

    private Route match(Req r) {
        String[] segs = r.path.split("/");
        for (Route route : routes) {
            if (!route.method.equals(r.method) || route.parts.length != segs.length) continue;
            Map<String, String> vars = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                String p = route.parts[i];
                String s = URLDecoder.decode(segs[i].replace("+", "%2B"), StandardCharsets.UTF_8);
                if (p.startsWith("{")) vars.put(p.substring(1, p.length() - 1), s);
                else ok = p.equalsIgnoreCase(s);
            }
            if (ok) { r.v = vars; return route; }
        }
        return null;
    }

    private static byte[] json(String s) { return s.getBytes(StandardCharsets.UTF_8); }

    private static void send(HttpExchange ex, int status, String type, byte[] body, String fileName) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (fileName != null) ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=" + fileName);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) { os.write(body); }
        }
    }

    private static String contentType(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("(?i)\\bname=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)\\bfilename=\"([^\"]*)\"");

    /** Text parts go to r.f (read as text whatever their type), parts with a filename to r.files. */
    private static void parseMultipart(String ctype, Req r) {
        Matcher bm = BOUNDARY.matcher(ctype);
        if (!bm.find()) return;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] b = r.body;
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            start += 2; // CRLF
            int headerEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            String headers = new String(b, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int next = indexOf(b, delim, dataStart);
            if (next < 0) break;
            int dataEnd = next - 2; // CRLF before the delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(b, dataStart, data, 0, data.length);
            String disposition = "";
            for (String h : headers.split("\r\n")) if (h.toLowerCase(Locale.ROOT).startsWith("content-disposition")) disposition = h;
            Matcher nm = NAME.matcher(disposition);
            Matcher fm = FILENAME.matcher(disposition);
            Part part = new Part();
            part.name = nm.find() ? nm.group(1) : "";
            if (fm.find()) {
                part.fileName = fm.group(1);
                part.bytes = data;
                r.files.add(part);
            } else {
                r.f.put(part.name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
