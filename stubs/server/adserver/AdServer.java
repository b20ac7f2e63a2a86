/*
 * Stand-in for the app's ad server (adserver.example / ads.example), which can't be reached here.
 * A small server that answers the three addresses the app posts its "packagename" form field to,
 * from a data folder holding one folder per package:
 *   <data>/<package>/app_data.json   the package's ad config row (a JSON object)
 *   <data>/<package>/start.json, main.json, trending.json   the promotion lists (JSON arrays)
 * A package without a folder gets {"success":0}. Impressions are counted per package. The config and
 * the lists are answered over HTTPS, the impressions, which the app posts in cleartext, over HTTP.
 *
 * Run: java stubs/server/adserver/AdServer.java stubs/server/data http-port tls-port keystore.p12 password
 * (the key store holds the TLS key and certificate, as target/adserver.p12 made by the build).
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AdServer {

    /**
     * Root folder holding one folder per package; folder checks each name before it is resolved
     * against this root.
     */
    private final Path data;
    private final HttpServer server;
    private final HttpsServer tlsServer;
    /**
     * Written by the servers' handler threads and read from the test thread by impressions, so the
     * map must be safe across threads.
     */
    private final Map<String, Integer> impressions = new ConcurrentHashMap<>();

    /** HTTP on the port, and TLS on tlsPort with the key of a PKCS12 key store. */
    public AdServer(Path data, int port, int tlsPort, Path keyStore, char[] password) throws IOException {
        this.data = data;
        // Binds to loopback only, and a backlog of 0 takes the system default; only the impression
        // address is served over plain HTTP.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/localadservice/updateimpression.php", exchange -> answer(exchange, impression(packageName(exchange))));
        SSLContext tls;
        try (InputStream in = Files.newInputStream(keyStore)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            // The one password both opens the PKCS12 store and unlocks its key, so the store must
            // use the same password for both.
            keys.load(in, password);
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password);
            tls = SSLContext.getInstance("TLS");
            // Null trust managers and a null random source take the platform defaults; no client
            // certificate is asked for.
            tls.init(keyManagers.getKeyManagers(), null, null);
        } catch (GeneralSecurityException e) {
            // Key store and TLS failures surface as IOException, the only checked exception the
            // constructor declares.
            throw new IOException(e);
        }
        tlsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", tlsPort), 0);
        tlsServer.setHttpsConfigurator(new HttpsConfigurator(tls));
        tlsServer.createContext("/adservice/get_app_data.php", exchange -> answer(exchange, appData(packageName(exchange))));
        tlsServer.createContext("/localadservice/get_local_ads.php", exchange -> answer(exchange, localAds(packageName(exchange))));
    }

    public static void main(String[] args) throws IOException {
        // Takes the data folder, HTTP port, TLS port, key store path and password; a missing
        // argument throws ArrayIndexOutOfBoundsException before anything binds.
        AdServer adServer = new AdServer(Paths.get(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]),
                Paths.get(args[3]), args[4].toCharArray());
        adServer.start();
        System.out.println("ad server answering on 127.0.0.1, data " + args[0]);
    }

    /**
     * Nothing answers before start, and both servers start together.
     */
    public void start() {
        server.start();
        tlsServer.start();
    }

    public void stop() {
        // A delay of 0 closes at once, without waiting for exchanges still in progress.
        server.stop(0);
        tlsServer.stop(0);
    }

    /** How many impressions were reported for the package. */
    public int impressions(String packageName) {
        // A package that was never reported, or that has no data folder, reads as 0.
        return impressions.getOrDefault(packageName, 0);
    }

    /**
     * Wraps the single config object in a one-element data array. A folder without app_data.json
     * also gives {"success":0}.
     */
    private String appData(String packageName) throws IOException {
        Path folder = folder(packageName);
        if (folder == null || !Files.isRegularFile(folder.resolve("app_data.json"))) {
            return "{\"success\":0}";
        }
        return "{\"success\":1,\"data\":[" + read(folder.resolve("app_data.json")) + "]}";
    }

    /**
     * A folder that exists always answers success 1, and a missing list becomes []. For example, a
     * folder holding only start.json answers with empty main and trending arrays.
     */
    private String localAds(String packageName) throws IOException {
        Path folder = folder(packageName);
        if (folder == null) {
            return "{\"success\":0}";
        }
        return "{\"success\":1,\"start\":" + list(folder, "start.json") + ",\"main\":" + list(folder, "main.json")
                + ",\"trending\":" + list(folder, "trending.json") + "}";
    }

    /**
     * Only packages with a data folder are counted; any other package gets success 0 and leaves
     * the map unchanged.
     */
    private String impression(String packageName) {
        if (folder(packageName) == null) {
            return "{\"success\":0}";
        }
        // merge puts a new package at 1 and adds 1 on every later report.
        impressions.merge(packageName, 1, Integer::sum);
        return "{\"success\":1}";
    }

    /** The package's data folder, or null for an unknown or malformed name. */
    private Path folder(String packageName) {
        // The character check shuts out slashes and other separators. The ".." check rejects names
        // that match it, such as "..", which would otherwise resolve to the data folder's parent.
        if (packageName == null || !packageName.matches("[A-Za-z0-9_.]+") || packageName.contains("..")) {
            return null;
        }
        Path folder = data.resolve(packageName);
        // A valid name with no folder counts as unknown.
        return Files.isDirectory(folder) ? folder : null;
    }

    private static String list(Path folder, String name) throws IOException {
        Path file = folder.resolve(name);
        return Files.isRegularFile(file) ? read(file) : "[]";
    }

    private static String read(Path file) throws IOException {
        // trim drops the newlines around the file text before it is spliced unchanged into the
        // JSON answers; the text itself is not checked.
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim();
    }

    /** The "packagename" field of the url-encoded form that the app posts. */
    private static String packageName(HttpExchange exchange) throws IOException {
        // The whole body is read before parsing, since the field may come anywhere in the form.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        // Pairs are split on & and both name and value are URL-decoded, so
        // packagename=com%2Eexample gives com.example. The first matching pair wins, and a body
        // without the field gives null, which folder treats as unknown.
        for (String pair : body.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            // eq > 0 skips pairs that have no '=' or an empty name.
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals("packagename")) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        // Every answer, refusals included, is status 200 with the exact byte length.
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
