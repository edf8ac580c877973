// Stand-in for the loan server that the app talks to (it cannot be had here): plain Java on 127.0.0.1, state in memory.
package loanserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Answers the app's requests under /usercenterapp/: reads the request envelope (or plain JSON), runs the handler
 * registered for the path against {@link State}, and writes {code, msg, data}.
 */
public class LoanServer {

    public static final int OK = 1010, SESSION_ENDED = 1011, WRONG_PASSWORD = 1020, NOT_REGISTERED = 1022,
            REGISTERED = 1023, NOT_AUTHORISED = 1041, MAINTENANCE = 1050, VERSION_TOO_LOW = 1051;
    public static final String ROOT = "/usercenterapp/";

    /** One request as a handler sees it. */
    public static class Request {
        public String path;
        public String token;
        public Map<String, String> headers = new HashMap<>();
        /** The envelope's decrypted parameters, or the top-level fields of a plain JSON object. */
        public Map<String, String> params = new HashMap<>();
        /** The body as JSON when it was plain JSON (null for an envelope). */
        public JsonElement json;
        public byte[] body;
        public State.User user;

        public String param(String key) {
            return params.get(key);
        }
    }

    /** What a handler answers. */
    public static class Reply {
        final int code;
        final String msg;
        final Object data;

        public Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    /** Answers a Reply, the bytes of a file, or the text of an HTML page (a FileNotFoundException answers 404). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    private static class Route {
        final boolean needsToken;
        final Handler handler;

        Route(boolean needsToken, Handler handler) {
            this.needsToken = needsToken;
            this.handler = handler;
        }
    }

    private static LoanServer shared;

    public final State state = new State();
    public final Envelope envelope = new Envelope();
    private final Map<String, Route> routes = new HashMap<>();
    public final ExtrasEndpoints extras;
    private final Gson gson = new Gson();
    private HttpServer http;
    public final ApplyEndpoints apply;

    /** The server of this JVM, started on first use. */
    public static synchronized LoanServer shared() throws IOException {
        if (shared == null) {
            shared = new LoanServer();
            shared.start();
        }
        return shared;
    }

    public LoanServer() {
        AppEndpoints.register(this);
        AccountEndpoints.register(this);
        BorrowEndpoints.register(this);
        apply = new ApplyEndpoints(this);
        extras = new ExtrasEndpoints(this);
        SecurityEndpoints.register(this);
        HomeEndpoints.register(this);
        BillEndpoints.register(this);
    }

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "loan-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        state.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + ROOT;
    }

    /** The address the app is pointed at (AppSettings.setUserCenterUrl). */
    public String url() {
        return state.baseUrl;
    }

    /** The host of the app's web pages (AppSettings.setWebUrl). */
    public String webUrl() {
        return state.baseUrl.replace(ROOT, "/web/");
    }

    /** The key the app encrypts with (ParamUtils.PUBLIC_KEY). */
    public String publicKey() {
        return envelope.publicKey();
    }

    public void on(String path, boolean needsToken, Handler handler) {
        routes.put(path, new Route(needsToken, handler));
    }

    /** The handler registered for a path, or null. */
    public Handler handler(String path) {
        Route route = routes.get(path);
        return route == null ? null : route.handler;
    }

    public static Reply ok(Object data) {
        return new Reply(OK, "success", data);
    }

    public static Reply fail(int code, String msg) {
        return new Reply(code, msg, null);
    }

    public static Reply fail(int code, String msg, Object data) {
        return new Reply(code, msg, data);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            path = path.startsWith(ROOT) ? path.substring(ROOT.length()) : path.substring(1);
            Request request = new Request();
            request.path = path;
            request.body = readAll(exchange.getRequestBody());
            for (Map.Entry<String, java.util.List<String>> h : exchange.getRequestHeaders().entrySet()) {
                request.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
            request.token = query(exchange.getRequestURI().getRawQuery()).get("token");
            state.log(exchange.getRequestMethod() + " " + path);

            Route route = routes.get(path);
            if (route == null && path.contains("/")) {
                route = routes.get(path.substring(0, path.lastIndexOf('/') + 1) + "*");
            }
            Reply refused = refuse(route, request);
            if (route == null && refused == null) {
                send(exchange, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object answer = refused != null ? refused : answer(route, request, exchange.getRequestHeaders().getFirst("Content-Type"));
            if (answer instanceof String) {
                send(exchange, 200, "text/html; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (answer instanceof byte[]) {
                send(exchange, 200, "application/octet-stream", (byte[]) answer);
                return;
            }
            Reply reply = (Reply) answer;
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("code", reply.code);
            out.put("msg", reply.msg);
            out.put("data", reply.data);
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            state.log("error: " + e);
            send(exchange, e instanceof java.io.FileNotFoundException ? 404 : 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * What every path answers before its handler is looked for: maintenance, an app below the minimum version (except
     * the version query, which tells it the new one), a token (needed, or sent to a path it has no handler for) that
     * no user holds.
     */
    private Reply refuse(Route route, Request request) {
        synchronized (state) {
            if (state.maintenance) {
                return fail(MAINTENANCE, "Sistem sedang dalam pemeliharaan");
            }
            String version = request.headers.get("app_version");
            if (version != null && !request.path.equals("appVersion/queryAppVersion")
                    && State.compareVersions(version, state.minVersionName) < 0) {
                return fail(VERSION_TOO_LOW, "Versi aplikasi terlalu rendah, silakan perbarui");
            }
            if ((route != null ? route.needsToken : request.token != null) && state.userByToken(request.token) == null) {
                return fail(SESSION_ENDED, "Sesi berakhir, silakan masuk lagi");
            }
            return null;
        }
    }

    private Object answer(Route route, Request request, String contentType) throws Exception {
        synchronized (state) {
            if (contentType != null && contentType.startsWith("multipart/")) {
                request.params.put("contentType", contentType);
            } else if (request.body.length > 0) {
                JsonElement json = JsonParser.parseString(new String(request.body, StandardCharsets.UTF_8));
                if (json.isJsonObject() && json.getAsJsonObject().has("encryptkey")) {
                    request.params.putAll(envelope.open(json.getAsJsonObject()));
                } else {
                    request.json = json;
                    if (json.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                            request.params.put(e.getKey(), e.getValue().isJsonNull() ? null
                                    : e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                        }
                    }
                }
            }
            request.user = route.needsToken ? state.userByToken(request.token) : null;
            return route.handler.handle(request);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the stand-in on its own and prints where it listens and its public key. */
    public static void main(String[] args) throws Exception {
        LoanServer server = shared();
        System.out.println("stand-in loan server: " + server.url());
        System.out.println("public key: " + server.publicKey());
        Thread.currentThread().join();
    }
}
