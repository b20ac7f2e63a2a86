/*
 * Stand-in for the app's ad server (adserver.example / ads.example), which can't be reached here.
 * A small HTTP server that answers the three addresses the app posts its "packagename" form field
 * to, from a data folder holding one folder per package:
 *   <data>/<package>/app_data.json   the package's ad config row (a JSON object)
 *   <data>/<package>/start.json, main.json, trending.json   the promotion lists (JSON arrays)
 * A package without a folder gets {"success":0}. Impressions are counted per package.
 *
 * Run: java stubs/server/adserver/AdServer.java stubs/server/data [port]
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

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
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdServer {

    private final Path data;
    private final HttpServer server;
    private final Map<String, Integer> impressions = new ConcurrentHashMap<>();

    public AdServer(Path data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/adservice/get_app_data.php", exchange -> answer(exchange, appData(packageName(exchange))));
        server.createContext("/localadservice/get_local_ads.php", exchange -> answer(exchange, localAds(packageName(exchange))));
        server.createContext("/localadservice/updateimpression.php", exchange -> answer(exchange, impression(packageName(exchange))));
    }

    public static void main(String[] args) throws IOException {
        AdServer adServer = new AdServer(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 80);
        adServer.start();
        System.out.println("ad server answering on 127.0.0.1, data " + args[0]);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** How many impressions were reported for the package. */
    public int impressions(String packageName) {
        return impressions.getOrDefault(packageName, 0);
    }

    private String appData(String packageName) throws IOException {
        Path folder = folder(packageName);
        if (folder == null || !Files.isRegularFile(folder.resolve("app_data.json"))) {
            return "{\"success\":0}";
        }
        return "{\"success\":1,\"data\":[" + read(folder.resolve("app_data.json")) + "]}";
    }

    private String localAds(String packageName) throws IOException {
        Path folder = folder(packageName);
        if (folder == null) {
            return "{\"success\":0}";
        }
        return "{\"success\":1,\"start\":" + list(folder, "start.json") + ",\"main\":" + list(folder, "main.json")
                + ",\"trending\":" + list(folder, "trending.json") + "}";
    }

    private String impression(String packageName) {
        if (folder(packageName) == null) {
            return "{\"success\":0}";
        }
        impressions.merge(packageName, 1, Integer::sum);
        return "{\"success\":1}";
    }

    /** The package's data folder, or null for an unknown or malformed name. */
    private Path folder(String packageName) {
        if (packageName == null || !packageName.matches("[A-Za-z0-9_.]+") || packageName.contains("..")) {
            return null;
        }
        Path folder = data.resolve(packageName);
        return Files.isDirectory(folder) ? folder : null;
    }

    private static String list(Path folder, String name) throws IOException {
        Path file = folder.resolve(name);
        return Files.isRegularFile(file) ? read(file) : "[]";
    }

    private static String read(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim();
    }

    /** The "packagename" field of the url-encoded form that the app posts. */
    private static String packageName(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        for (String pair : body.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals("packagename")) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
