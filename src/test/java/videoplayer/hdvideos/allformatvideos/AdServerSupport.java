/*
 * Starts one AdServer per JVM on first use, over a temp data folder. Before every test it empties
 * that folder and clears the app's static ad lists, so each test begins with nothing served and
 * nothing cached. serve copies the shipped files for the app's package into the folder and
 * rewrites chosen keys in app_data.json, while serveNothing leaves the folder empty. config skips
 * the server and builds a Snaptube_Model from the shipped row by reflection, placing it where the
 * splash would. waitFor drives the main looper while polling, so callbacks from other threads can
 * land.
 */
package videoplayer.hdvideos.allformatvideos;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import adserver.AdServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.json.JSONObject;

import videoplayer.hdvideos.allformatvideos.Localad.T2SMain_Activity.MyApp;
import videoplayer.hdvideos.allformatvideos.Localad.T2SMain_Activity.Snaptube_Model;
import videoplayer.hdvideos.allformatvideos.Localad.T2SMain_Activity.StartActivity;

/**
 * Runs the ad server stand-in (stubs/server) on 127.0.0.1:80 and :443, where the test hosts file points
 * adserver.example and ads.example, over a data folder that each test fills, and resets the
 * app's shared ad state between tests.
 */
public final class AdServerSupport {
    public static final String PACKAGE = "videoplayer.hdvideos.allformatvideos";
    /**
     * A relative path, so it resolves against the working directory the tests run in, and it is
     * only ever read.
     */
    private static final Path SHIPPED = Paths.get("stubs/server/data", PACKAGE);
    /**
     * Static like server, so one folder and one running server serve every test in the JVM.
     */
    private static Path data;
    private static AdServer server;

    private AdServerSupport() {
    }

    /** Serves the shipped data of the app's package, with the given config keys replaced. */
    public static AdServer serve(String... keyValues) throws IOException {
        start();
        // The files go under a subfolder named after the package, and serveNothing leaves this
        // subfolder absent.
        Path folder = data.resolve(PACKAGE);
        Files.createDirectories(folder);
        try (Stream<Path> files = Files.list(SHIPPED)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, folder.resolve(file.getFileName()), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
        String row = new String(Files.readAllBytes(folder.resolve("app_data.json")), StandardCharsets.UTF_8);
        for (int i = 0; i < keyValues.length; i += 2) {
            // Only a key written as "key": "value", with one space after the colon and a quoted
            // value, is rewritten; any other form is left as shipped. For example,
            // serve("check_ad_splash", "off") turns "check_ad_splash": "admob" into
            // "check_ad_splash": "off". Arguments are read in pairs, so an odd count throws
            // ArrayIndexOutOfBoundsException.
            row = row.replaceAll("\"" + keyValues[i] + "\": \"[^\"]*\"", "\"" + keyValues[i] + "\": \"" + keyValues[i + 1] + "\"");
        }
        Files.write(folder.resolve("app_data.json"), row.getBytes(StandardCharsets.UTF_8));
        return server;
    }

    /** Serves nothing for the app's package: every address answers {"success":0}. */
    public static AdServer serveNothing() throws IOException {
        start();
        return server;
    }

    private static void start() throws IOException {
        if (server == null) {
            // Created only on the first call, so the server is given this path once and keeps it
            // for the rest of the JVM.
            data = Files.createTempDirectory("adserver");
            // The key store is the one that surefire's argLine gives the tests as their trust store.
            server = new AdServer(data, 80, 443, Paths.get(System.getProperty("javax.net.ssl.trustStore")),
                    System.getProperty("javax.net.ssl.trustStorePassword").toCharArray());
            server.start();
        }
        // Reverse order visits children before their parents, so each folder is already empty when
        // its delete runs. The root itself is kept because the running server holds that path.
        try (Stream<Path> files = Files.walk(data)) {
            files.sorted(Comparator.reverseOrder()).filter(p -> !p.equals(data)).forEach(p -> p.toFile().delete());
        }
        // Clearing the shared lists as well means a test that serves new data cannot see a config
        // row left by the previous test.
        reset();
    }

    /** Empties the ad config and the promotion lists that the screens share. */
    public static void reset() {
        // These lists are static, so without clearing they carry rows from one test into the next.
        MyApp.freewifi_data.clear();
        MyApp.arrAdDataStart.clear();
        StartActivity.arrAdDataMain.clear();
        StartActivity.arrTrendingApps.clear();
    }

    /**
     * Puts the shipped config row, with the given keys replaced, where the splash keeps it, as if
     * the app had been launched with it.
     */
    public static Snaptube_Model config(String... keyValues) throws Exception {
        reset();
        // Reads the shipped file rather than the served copy, so the result does not depend on
        // whether the server has been started.
        JSONObject row = new JSONObject(new String(Files.readAllBytes(SHIPPED.resolve("app_data.json")), StandardCharsets.UTF_8));
        for (int i = 0; i < keyValues.length; i += 2) {
            row.put(keyValues[i], keyValues[i + 1]);
        }
        Snaptube_Model model = new Snaptube_Model();
        for (java.util.Iterator<String> keys = row.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Every key in the row must name a public field of Snaptube_Model, or getField throws
            // NoSuchFieldException. Values are stored as strings.
            Snaptube_Model.class.getField(key).set(model, row.getString(key));
        }
        // reset ran first, so the list now holds exactly this one row.
        MyApp.freewifi_data.add(model);
        return model;
    }

    /** A promoted app as StartActivity keeps it. */
    public static StartActivity.AdDataTrending app(String name, String packageName, String moreApp, String privacyPolicy) {
        StartActivity.AdDataTrending data = new StartActivity.AdDataTrending();
        data.app_name = name;
        data.package_name = packageName;
        data.more_app = moreApp;
        data.privacy_policy = privacyPolicy;
        return data;
    }

    /** Runs the main looper until the condition holds, for at most thirty seconds of real time. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 600 polls with a 50 ms sleep after each give thirty seconds of sleeping, plus the time
        // the idles take.
        for (int i = 0; i < 600; i++) {
            // Idling before each check runs the tasks other threads have posted to the main
            // thread, so their effects can satisfy the condition.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not reached in time");
    }
}
