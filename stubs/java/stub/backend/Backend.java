/*
 * Stand-in for the app and console backends, which can't be had here. It listens on 127.0.0.1 and
 * answers the paths of AppService under /kong/app/ and of ConsoleService under /kong/console/, in
 * the wrappers the app reads (AppResponse: code 0 is success, msg, data; ConsoleResponse: code 0
 * is success, errorMsg, data). Its state lives in memory, seeded from stubs/data.json; each answer
 * is computed from that state and the request. Signing in issues a token, and calls that need a
 * user answer 401 without a valid one. Each area's endpoints are registered by a class beside this
 * one. Start it alone with `java ... stub.backend.Backend [port]`.
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {
    public static final String APP_BASE = "/kong/app/";
    public static final String CONSOLE_BASE = "/kong/console/";
    static final Gson GSON = new Gson();

    /** The whole state, as read from the data file and changed by writes. */
    public final JsonObject data;
    /** Token to user id. */
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    /** The areas whose state another area answers from. */
    final MallApi mall = new MallApi();
    final BillApi bills = new BillApi();
    /** Paths (their ends, e.g. "bill/list") answered with a server error, as by a server that is down. */
    public final Set<String> failing = ConcurrentHashMap.newKeySet();
    private HttpServer server;

    public Backend(JsonObject data) {
        this.data = data;
        // Pictures and files that the data file links to, from stubs/files.
        raw("GET", "files/{name}", r -> new Raw(200, "application/octet-stream", Files.readAllBytes(
                Paths.get(System.getProperty("stub.files", "stubs/files"), r.path.get("name")))));
        new StartApi().register(this);
        mall.register(this);
        bills.register(this);
        new LoginApi().register(this);
        new MainApi().register(this);
        new AccountApi().register(this);
    }

    public static JsonObject load(String path) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    /** Starts on the given port (0 picks a free one), seeded from stubs/data.json or -Dstub.data. */
    public static Backend start(int port) throws IOException {
        Backend backend = new Backend(load(System.getProperty("stub.data", "stubs/data.json")));
        backend.listen(port);
        return backend;
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on " + backend.url());
    }

    public void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers an AppService path (relative to /kong/app/, "{name}" for a path value). */
    public void app(String method, String path, Handler handler) {
        routes.add(new Route(method, APP_BASE, path, handler));
    }

    /** Registers a ConsoleService path (relative to /kong/console/). */
    public void console(String method, String path, Handler handler) {
        routes.add(new Route(method, CONSOLE_BASE, path, handler));
    }

    /** Registers a plain path whose handler writes the whole answer itself. */
    public void raw(String method, String path, Handler handler) {
        routes.add(new Route(method, "/", path, handler));
    }

    /** Signs a user in: returns a new token for that user id. */
    public String issueToken(String userId) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, userId);
        return token;
    }

    /** The user with the given id, or null. */
    public JsonObject user(String id) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user whose telecom or bound phone number this is, or null; deleted accounts don't count. */
    public JsonObject userByPhone(String phone) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has("deleted")) {
                continue;
            }
            for (String key : new String[] {"shTelecomTel", "bindTel"}) {
                if (u.has(key) && u.get(key).getAsString().equals(phone)) {
                    return u;
                }
            }
        }
        return null;
    }

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A refused call: answered with a failure code and this message. */
    public static class Fail extends RuntimeException {
        public Fail(String message) {
            super(message);
        }
    }

    static class Unauthorized extends RuntimeException {
    }

    /** What a handler writes itself: a status, a content type and bytes. */
    public static class Raw {
        final int status;
        final String type;
        final byte[] body;

        public Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    public class Request {
        public final String method;
        public final Map<String, String> path = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public final JsonObject body;
        final String token;
        /** Headers a handler adds to its answer, e.g. the "Authorization" token of a sign-in. */
        public final Map<String, String> headers = new HashMap<>();
        /** A message a handler gives with a successful answer. */
        public String msg;

        Request(String method, String query, JsonObject body, String token) {
            this.method = method;
            this.body = body;
            this.token = token;
            if (query != null) {
                for (String pair : query.split("&")) {
                    int i = pair.indexOf('=');
                    if (i > 0) {
                        this.query.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
                    }
                }
            }
        }

        /** The signed-in user; a call without one is answered 401. */
        public JsonObject user() {
            JsonObject user = userOrNull();
            if (user == null) {
                throw new Unauthorized();
            }
            return user;
        }

        public JsonObject userOrNull() {
            String id = token == null ? null : sessions.get(token);
            return id == null ? null : Backend.this.user(id);
        }

        public String param(String name) {
            if (path.containsKey(name)) {
                return path.get(name);
            }
            if (query.containsKey(name)) {
                return query.get(name);
            }
            JsonElement e = body == null ? null : body.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int intParam(String name, int fallback) {
            String value = param(name);
            try {
                return value == null ? fallback : (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static class Route {
        final String method;
        final String base;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String base, String path, Handler handler) {
            this.method = method;
            this.base = base;
            this.handler = handler;
            String p = path.startsWith("/") ? path.substring(1) : path;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(p);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(p.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(p.substring(last)));
            pattern = Pattern.compile(Pattern.quote(base) + regex);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            JsonObject body = null;
            if ("POST".equals(method)) {
                String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonElement e = text.isBlank() ? null : new JsonParser().parse(text);
                body = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
            Request request = new Request(method, exchange.getRequestURI().getRawQuery(), body,
                    exchange.getRequestHeaders().getFirst("Authorization"));
            Route route = null;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(path);
                if (r.method.equals(method) && m.matches()) {
                    for (int i = 0; i < r.names.size(); i++) {
                        request.path.put(r.names.get(i), decode(m.group(i + 1)));
                    }
                    route = r;
                    break;
                }
            }
            if (route == null) {
                status = 404;
                out = ("no such path: " + path).getBytes(StandardCharsets.UTF_8);
            } else if (failing.stream().anyMatch(path::endsWith)) {
                status = 503;
                out = "down".getBytes(StandardCharsets.UTF_8);
            } else {
                Object result;
                JsonObject envelope = new JsonObject();
                try {
                    result = route.handler.handle(request);
                    envelope.addProperty("code", 0);
                    if (request.msg != null) {
                        envelope.addProperty("msg", request.msg);
                    }
                    request.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
                } catch (Fail fail) {
                    result = null;
                    envelope.addProperty("code", 1);
                    envelope.addProperty(route.base.equals(CONSOLE_BASE) ? "errorMsg" : "msg", fail.getMessage());
                }
                if (result instanceof Raw) {
                    status = ((Raw) result).status;
                    type = ((Raw) result).type;
                    out = ((Raw) result).body;
                } else {
                    envelope.add("data", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
                    // Links in the data file name this stand-in as "{base}".
                    out = envelope.toString().replace("{base}", url()).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Unauthorized e) {
            status = 401;
            out = "{\"code\":401,\"msg\":\"请重新登录\"}".getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Array helper for handlers. */
    public static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }
}
