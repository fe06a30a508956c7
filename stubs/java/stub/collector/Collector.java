/*
 * Stand-in for the tracker's collector hosts (com.alnonia.tracker), which can't be had here. It
 * listens over TLS on 127.0.0.1 with a self-signed certificate made at start (JDK keytool), and
 * makes this JVM trust it (javax.net.ssl.trustStore). It records every beacon GET .../gs.gif (200),
 * serves the rule config GET /js/Clients/<siteId>/ubcfg.json from the site's rules in
 * stubs/tracker-rules.json, and the session of a codeless token GET /api/v3/qrcode/tokens/<token>
 * (404 for an unknown token). Start it alone with `java ... stub.collector.Collector [port]`.
 */
package stub.collector;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Collector {
    private static final char[] PASSWORD = "collector".toCharArray();

    /** Site id to its rules, and codeless token to session, as read from the data file. */
    public final JsonObject data;
    private final List<Map<String, String>> beacons = Collections.synchronizedList(new ArrayList<>());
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
        File dir = Files.createTempDirectory("collector").toFile();
        File keys = new File(dir, "keys.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "collector", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1,dns:localhost", "-storetype", "PKCS12",
                "-keystore", keys.getPath(), "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD))
                .inheritIO().start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            keyStore.load(in, PASSWORD);
        }
        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, null);
        trustStore.setCertificateEntry("collector", keyStore.getCertificate("collector"));
        File trust = new File(dir, "trust.p12");
        try (OutputStream out = new FileOutputStream(trust)) {
            trustStore.store(out, PASSWORD);
        }
        System.setProperty("javax.net.ssl.trustStore", trust.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        // The JDK's own TLS, which its HttpsServer works with (a test run may put another provider first).
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keyStore, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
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
        System.out.println("Collector at " + collector.url() + ", trust store "
                + System.getProperty("javax.net.ssl.trustStore") + " (password collector)");
    }
}
