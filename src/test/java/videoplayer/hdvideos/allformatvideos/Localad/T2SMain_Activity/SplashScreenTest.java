package videoplayer.hdvideos.allformatvideos.Localad.T2SMain_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static videoplayer.hdvideos.allformatvideos.AdServerSupport.serve;
import static videoplayer.hdvideos.allformatvideos.AdServerSupport.waitFor;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private Application app;

    @Before
    public void grant() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private Splash_Screen launch() {
        ActivityController<Splash_Screen> controller = Robolectric.buildActivity(Splash_Screen.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return controller.get();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void launchWithAdsOffFetchesConfigAndOpensStartActivity() throws Exception {
        serve("check_ad_splash", "off");
        Splash_Screen splash = launch();
        waitFor(() -> splash.isFinishing());
        assertEquals(1, MyApp.freewifi_data.size());
        assertEquals("off", MyApp.freewifi_data.get(0).check_ad_splash);
        Intent started = nextStarted();
        System.out.println("Splash_Screen reached " + started.getComponent().getShortClassName());
        assertEquals(StartActivity.class.getName(), started.getComponent().getClassName());
    }
}
