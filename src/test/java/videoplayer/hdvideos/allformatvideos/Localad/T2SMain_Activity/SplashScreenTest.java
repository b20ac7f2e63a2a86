/*
 * Covers the splash's paths to StartActivity: config fetched with ads off, no answer from the
 * server, a refused permission, the fb and Appnext splashes whose loads fail, API level 21, and
 * AdMob impression reporting. Each test grants the storage and camera permissions first, serves a
 * config through AdServerSupport, launches Splash_Screen with one second of clock, and reads the
 * queue of started intents.
 */
package videoplayer.hdvideos.allformatvideos.Localad.T2SMain_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static videoplayer.hdvideos.allformatvideos.AdServerSupport.PACKAGE;
import static videoplayer.hdvideos.allformatvideos.AdServerSupport.serve;
import static videoplayer.hdvideos.allformatvideos.AdServerSupport.serveNothing;
import static videoplayer.hdvideos.allformatvideos.AdServerSupport.waitFor;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import adserver.AdServer;

import com.google.android.gms.ads.AdListener;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import videoplayer.hdvideos.allformatvideos.Localad.Main_Manager.AdManager;

/** The launch, the config fetch and the splash interstitial. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private Application app;

    @Before
    public void grant() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Idles one second of the main looper's clock after setup so the splash's delayed startup work
     * runs. Package-private so SplashAdmobTest launches the same way.
     */
    static Splash_Screen launch() {
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return splash;
    }

    /** The next activity of this app that was started, skipping system screens. */
    private String nextStarted() {
        // Drains the queue, skipping intents with no component. Returns null once the queue is
        // empty.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null) {
                return started.getComponent().getClassName();
            }
        }
        return null;
    }

    /**
     * getDeclaredField looks only at the runtime class itself, not its superclasses.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void launchWithAdsOffFetchesConfigAndOpensStartActivity() throws Exception {
        serve("check_ad_splash", "off");
        Splash_Screen splash = launch();
        waitFor(() -> splash.isFinishing());
        assertEquals(1, MyApp.freewifi_data.size());
        assertEquals("off", MyApp.freewifi_data.get(0).check_ad_splash);
        String started = nextStarted();
        System.out.println("Splash_Screen reached " + started);
        assertEquals(StartActivity.class.getName(), started);
    }

    @Test
    public void withoutAnAnswerTheFallbackTimerOpensStartActivity() throws Exception {
        serveNothing();
        Splash_Screen splash = launch();
        waitFor(() -> splash.isFinishing());
        // serveNothing answers {"success":0}, so no row is stored and only the fallback timer can
        // move the splash on.
        assertTrue(MyApp.freewifi_data.isEmpty());
        assertEquals(StartActivity.class.getName(), nextStarted());
    }

    @Test
    public void refusedPermissionClosesTheApp() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        Splash_Screen splash = launch();
        // Reads the permissions the splash actually requested, so the answer below is built
        // against them.
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // The answer denies the third permission asked for; the splash must then finish without
        // starting any screen.
        splash.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(splash.isFinishing());
        assertNull(nextStarted());
    }

    /** With the fallback timer cancelled, a failed load of the chosen network moves on itself. */
    @Test
    public void fbAndAppnextSplashPrepareTheirOwnInterstitialAndMoveOnWhenItFails() throws Exception {
        serve("check_ad_splash", "fb");
        Splash_Screen fb = launch();
        waitFor(() -> MyApp.freewifi_data.size() == 1);
        // With "fb" chosen, only the fb interstitial is created and the Appnext one stays null.
        assertNotNull(field(fb, "interstitialAd"));
        assertNull(field(fb, "appnextinterstitial"));
        // One more second of clock lets the fb load failure run its callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(fb.isFinishing());
        assertEquals(StartActivity.class.getName(), nextStarted());

        // A second serve empties the data folder and the shared lists, so the wait below sees the
        // new row and not the fb one.
        serve("check_ad_splash", "apnxt");
        Splash_Screen apnxt = launch();
        waitFor(() -> MyApp.freewifi_data.size() == 1);
        assertNotNull(field(apnxt, "appnextinterstitial"));
        assertNull(field(apnxt, "interstitialAd"));
        // A plain idle is enough here: the Appnext failure needs no clock advance.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(apnxt.isFinishing());
        assertEquals(StartActivity.class.getName(), nextStarted());
    }

    @Test
    public void onApiLevel21TheConfigIsFetchedWithoutAPermissionRequest() throws Exception {
        serve("check_ad_splash", "off");
        // Setup runs at the real SDK level, and SDK_INT is changed before the looper is idled.
        // Work posted during startup therefore reads 21 when it runs.
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 21);
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            waitFor(() -> splash.isFinishing());
        } finally {
            // Restored in finally so that a failure here cannot leave later tests running at API
            // level 21.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(StartActivity.class.getName(), nextStarted());
    }

    @Test
    public void admobImpressionIsReportedOncePerInstall() throws Exception {
        AdServer server = serve("check_ad_splash", "admob");
        launch();
        waitFor(() -> MyApp.freewifi_data.size() == 1);
        // The count is taken once the config is loaded, so the assertions measure only the reports
        // this test triggers.
        int before = server.impressions(PACKAGE);
        AdListener listener = AdManager.mInterstitialAd.getAdListener();
        listener.onAdImpression();
        waitFor(() -> server.impressions(PACKAGE) == before + 1);
        // A second impression must not be reported; the sleep and idle give any second report time
        // to reach the server before the count is checked.
        listener.onAdImpression();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, server.impressions(PACKAGE));
    }
}
