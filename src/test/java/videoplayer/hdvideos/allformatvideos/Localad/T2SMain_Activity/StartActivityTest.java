/*
 * Robolectric tests of StartActivity, checking what the screen loads and which screen it opens
 * next. Each test builds the activity through setup, which runs create, start and resume, and then
 * reads the intents that the activity recorded. The data the screen fills in lives in static
 * fields: StartActivity's and MyApp's promotion lists and the AdManager2 and AdManager3
 * interstitials. Because of that, each test calls serve or serveNothing and sets the config before
 * it builds the activity.
 */
package videoplayer.hdvideos.allformatvideos.Localad.T2SMain_Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static videoplayer.hdvideos.allformatvideos.AdServerSupport.config;
import static videoplayer.hdvideos.allformatvideos.AdServerSupport.serve;
import static videoplayer.hdvideos.allformatvideos.AdServerSupport.serveNothing;
import static videoplayer.hdvideos.allformatvideos.AdServerSupport.waitFor;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import videoplayer.hdvideos.allformatvideos.Localad.Main_Manager.AdManager2;
import videoplayer.hdvideos.allformatvideos.Localad.Main_Manager.AdManager3;
import videoplayer.hdvideos.allformatvideos.R;

/** The "get started" screen. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Takes the oldest intent the activity has started and not yet handed out, so two calls in a
     * row see two different starts; it gives null once none is left.
     */
    private static String next(StartActivity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void loadsThePromotionListsAndGetStartedOpensTapToStart() throws Exception {
        serve();
        config("check_ad_getstarted", "off");
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The lists fill after setup has returned, so the test polls until the trending list holds
        // its one entry before it reads any of the lists.
        waitFor(() -> StartActivity.arrTrendingApps.size() == 1);
        assertEquals("http://policy.example/privacy.htm", MyApp.arrAdDataStart.get(0).privacy_policy);
        assertEquals("https://play.google.com/store/apps/developer?id=example", StartActivity.arrAdDataMain.get(0).getMore_app());
        assertEquals("videoplayer.hdvideos.allformatvideos", StartActivity.arrTrendingApps.get(0).getPackage_name());
        assertEquals("HD Video Player", StartActivity.arrTrendingApps.get(0).getApp_name());

        // With the getstarted ad set to off, the click starts TapToStartActivity directly.
        activity.findViewById(R.id.get_started).performClick();
        assertEquals(TapToStartActivity.class.getName(), next(activity));
    }

    @Test
    public void admobGetStartedGoesOnWhenTheAdCloses() throws Exception {
        serveNothing();
        config("check_ad_getstarted", "admob");
        // The splash creates AdManager2.
        new AdManager2(RuntimeEnvironment.getApplication());
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The screen prepares AdManager3 for TapToStartActivity.
        assertEquals(MyApp.freewifi_data.get(0).main_inter_id, AdManager3.mInterstitialAd.getAdUnitId());

        // Closing the AdManager2 interstitial starts TapToStartActivity by itself, before any
        // click.
        AdManager2.mInterstitialAd.getAdListener().onAdClosed();
        assertEquals(TapToStartActivity.class.getName(), next(activity));
        // Not loaded: the button goes on at once.
        activity.findViewById(R.id.get_started).performClick();
        assertEquals(TapToStartActivity.class.getName(), next(activity));
    }

    @Test
    public void withoutConfigTheButtonOpensTapToStartAndListsStayEmpty() throws Exception {
        serveNothing();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The fixed sleep and a waitFor whose condition is already true give any background load
        // time to end before the click and the list check.
        Thread.sleep(500);
        waitFor(() -> true);
        activity.findViewById(R.id.get_started).performClick();
        assertEquals(TapToStartActivity.class.getName(), next(activity));
        // With no config served, the trending list is still empty after that wait.
        assertEquals(0, StartActivity.arrTrendingApps.size());
    }
}
