/*
 * Stand-in for the tracker's collector hosts (com.alnonia.tracker), which can't be had here. It
 * listens over TLS on 127.0.0.1 with the self-signed certificate in stubs/collector.p12; clients
 * trust it through stubs/collector-trust.p12 (-Djavax.net.ssl.trustStore=..., password
 * "collector", as the tests' argLine in pom.xml does). It records every beacon GET .../gs.gif (200,
 * or the status that answers sets for its path), serves the rule config
 * GET /js/Clients/<siteId>/ubcfg.json from the site's rules in stubs/tracker-rules.json, and the
 * session of a codeless token GET /api/v3/qrcode/tokens/<token> (404 for an unknown token). Start
 * it alone with `java ... stub.collector.Collector [port]`.
 */
package stub.collector;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Collector {
    private static final char[] PASSWORD = "collector".toCharArray();

    /** Site id to its rules, and codeless token to session, as read from the data file. */
    public final JsonObject data;
    private final List<Map<String, String>> beacons = Collections.synchronizedList(new ArrayList<>());
    /** Beacon paths answered with another status than 200 (still recorded), for tests. */
    public final Map<String, Integer> answers = new ConcurrentHashMap<>();
    private HttpsServer server;

    public Collector(JsonObject data) {
        this.data = data;
    }

    public static Collector start(int port) throws Exception {
        Collector collector;
        try (Reader reader = Files.newBufferedReader(Paths.get(
                System.getProperty("stub.trackerRules", "stubs/tracker-rules.json")), StandardCharsets.UTF_8)) {
            collector = new Collector(new JsonParser().parse(reader).getAsJsonObject());
        }
        collector.listen(port);
        return collector;
    }

    /** The base URL, e.g. https://127.0.0.1:8443. */
    public String url() {
        return "https://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * The beacons received so far, oldest first: each one's query params, with its path under
     * the key "path".
     */
    public List<Map<String, String>> beacons() {
        synchronized (beacons) {
            return new ArrayList<>(beacons);
        }
    }

    private void listen(int port) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.collectorKeys", "stubs/collector.p12"))) {
            keyStore.load(in, PASSWORD);
        }
        // The JDK's own TLS, which its HttpsServer works with (a test run may put another provider first).
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keyStore, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
        // The JDK's TLS sets up its tables of curves with the first EC provider on first use; a test
        // run may have put one first (Robolectric's) that fails on some curves and on x25519 keys,
        // so the tables are set up without it and the server keeps to a curve it can do.
        System.setProperty("jdk.tls.namedGroups", "secp256r1");
        Provider first = Security.getProviders()[0];
        boolean other = !first.getName().toUpperCase().startsWith("SUN");
        if (other) {
            Security.removeProvider(first.getName());
        }
        try {
            context.createSSLEngine();
        } finally {
            if (other) {
                Security.insertProviderAt(first, 1);
            }
        }
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int code = 200;
        String body = "";
        if (path.endsWith("/gs.gif")) {
            Map<String, String> beacon = new LinkedHashMap<>();
            beacon.put("path", path);
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    beacon.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            beacons.add(beacon);
            code = answers.getOrDefault(path, 200);
        } else if (path.matches("/js/Clients/[^/]+/ubcfg\\.json")) {
            JsonElement rules = data.getAsJsonObject("sites").get(path.split("/")[3]);
            body = rules == null ? "[]" : rules.toString();
        } else if (path.startsWith("/api/v3/qrcode/tokens/")) {
            JsonElement session = data.getAsJsonObject("tokens").get(path.substring("/api/v3/qrcode/tokens/".length()));
            if (session == null) {
                code = 404;
            } else {
                body = session.getAsString();
            }
        } else {
            code = 404;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    public static void main(String[] args) throws Exception {
        Collector collector = start(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
        System.out.println("Collector at " + collector.url());
    }
}
