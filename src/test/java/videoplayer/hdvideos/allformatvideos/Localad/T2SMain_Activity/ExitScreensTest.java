/*
 * Launches the exit screens with Robolectric and reads the queue of started intents to check where
 * each button leads. The ad config is placed with config(), without the server. Its
 * check_ad_adview_exit value decides whether "yes" goes straight to thanku or through the
 * AdManager4 interstitial.
 */
package videoplayer.hdvideos.allformatvideos.Localad.T2SMain_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static videoplayer.hdvideos.allformatvideos.AdServerSupport.PACKAGE;
import static videoplayer.hdvideos.allformatvideos.AdServerSupport.app;
import static videoplayer.hdvideos.allformatvideos.AdServerSupport.config;
import static videoplayer.hdvideos.allformatvideos.AdServerSupport.reset;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import videoplayer.hdvideos.allformatvideos.Localad.Main_Manager.AdManager4;
import videoplayer.hdvideos.allformatvideos.R;

/** The exit screens, AdViewExitActivity and thanku, with the exit screen's trending row and rate button. */
@RunWith(RobolectricTestRunner.class)
public class ExitScreensTest {

    private static <T extends Activity> T launch(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Each call takes the next intent off the queue, so successive calls see the starts in the
     * order they happened.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void exitYesOpensThankuAndNoGoesBackToTheStartScreen() throws Exception {
        config("check_ad_adview_exit", "off");
        AdViewExitActivity exit = launch(AdViewExitActivity.class);
        exit.findViewById(R.id.yes).performClick();
        // With the exit ad off, "yes" starts thanku at once.
        assertEquals(thanku.class.getName(), next().getComponent().getClassName());
        exit.findViewById(R.id.no).performClick();
        assertEquals(TapToStartActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void admobExitOpensThankuWhenTheAdCloses() throws Exception {
        config("check_ad_adview_exit", "admob");
        // Constructing AdManager4 prepares the static mInterstitialAd that the exit screen uses
        // when the value is "admob".
        new AdManager4(RuntimeEnvironment.getApplication());
        AdViewExitActivity exit = launch(AdViewExitActivity.class);
        exit.findViewById(R.id.yes).performClick();
        assertEquals(thanku.class.getName(), next().getComponent().getClassName());
        // Calling the listener by hand acts as the ad closing, which starts thanku a second time.
        AdManager4.mInterstitialAd.getAdListener().onAdClosed();
        assertEquals(thanku.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void exitScreenShowsTrendingAppsAndRates() {
        // Only reset is called, so no config row exists and the exit ad setting is never read from
        // one.
        reset();
        // A trending app with an empty more_app and privacy_policy; only its name and package are
        // used below.
        StartActivity.arrTrendingApps.add(app("One", "com.example.one", "", ""));
        AdViewExitActivity exit = launch(AdViewExitActivity.class);
        RecyclerView row = exit.findViewById(R.id.ad_recycle_view_trending);
        assertEquals("One", ((TextView) row.getChildAt(0).findViewById(R.id.appname)).getText().toString());
        row.getChildAt(0).performClick();
        // A tap on a trending row opens the store page of that app's package.
        assertEquals("market://details?id=com.example.one", next().getDataString());

        exit.findViewById(R.id.rate).performClick();
        // The rate button opens the store page of the app's own package.
        assertEquals("market://details?id=" + PACKAGE, next().getDataString());
    }

    @Test
    public void thankuYesClosesTheAppAndNoGoesBackToTheStartScreen() {
        thanku yes = launch(thanku.class);
        yes.findViewById(R.id.exit_yess).performClick();
        assertTrue(yes.isFinishing());

        thanku no = launch(thanku.class);
        no.findViewById(R.id.exit_noo).performClick();
        assertEquals(TapToStartActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(no.isFinishing());
    }
}
