/*
 * Serves a config that picks the AdMob splash with distinct unit ids, then launches the splash and
 * waits for the config row. It checks that AdManager and AdManager2 were given those ids. It then
 * advances the clock one second at a time until the splash finishes, and checks that StartActivity
 * was started.
 */
package videoplayer.hdvideos.allformatvideos.Localad.T2SMain_Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static videoplayer.hdvideos.allformatvideos.AdServerSupport.serve;
import static videoplayer.hdvideos.allformatvideos.AdServerSupport.waitFor;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import videoplayer.hdvideos.allformatvideos.Localad.Main_Manager.AdManager;
import videoplayer.hdvideos.allformatvideos.Localad.Main_Manager.AdManager2;

/**
 * The launch with the AdMob splash: the real SDK's load fails here, and its failure callback goes on.
 * A class of its own, so that this is its JVM's first ad load.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdmobTest {

    @Test
    public void admobSplashOpensStartActivityWhenTheAdFailsToLoad() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants the three permissions the splash asks for, so it goes on to fetch the config
        // without a request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        serve("check_ad_splash", "admob", "splash_id", "splash-unit", "main_inter_id", "main-unit");
        Splash_Screen splash = SplashScreenTest.launch();
        // A single row means the served config was fetched and stored.
        waitFor(() -> MyApp.freewifi_data.size() == 1);
        assertEquals("splash-unit", AdManager.mInterstitialAd.getAdUnitId());
        assertEquals("main-unit", AdManager2.mInterstitialAd.getAdUnitId());
        waitFor(() -> {
            // Each poll moves Robolectric's clock forward one second, so delayed tasks come due,
            // while waitFor supplies the real-time waits between polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return splash.isFinishing();
        });
        assertEquals(StartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
