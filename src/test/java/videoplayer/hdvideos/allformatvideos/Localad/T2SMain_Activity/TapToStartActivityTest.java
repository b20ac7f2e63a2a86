/*
 * Robolectric tests of TapToStartActivity's image slider, trending row, start, share, rate,
 * more-apps and privacy buttons, and its back key. Each test sets the config or the static lists
 * first, because launch builds the activity through setup and the screen reads that state as it is
 * created. Clicks are checked through the intents that the application shadow records, which next
 * hands out oldest first. Most tests begin with reset, after which the lists hold nothing, as the
 * toast and count checks show.
 */
package videoplayer.hdvideos.allformatvideos.Localad.T2SMain_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static videoplayer.hdvideos.allformatvideos.AdServerSupport.PACKAGE;
import static videoplayer.hdvideos.allformatvideos.AdServerSupport.app;
import static videoplayer.hdvideos.allformatvideos.AdServerSupport.config;
import static videoplayer.hdvideos.allformatvideos.AdServerSupport.reset;
import static videoplayer.hdvideos.allformatvideos.AdServerSupport.serve;
import static videoplayer.hdvideos.allformatvideos.AdServerSupport.waitFor;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import adserver.AdServer;

import com.google.android.gms.ads.AdListener;
import com.smarteist.autoimageslider.SliderView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import videoplayer.hdvideos.allformatvideos.Activity.MainActivity;
import videoplayer.hdvideos.allformatvideos.Localad.Main_Manager.AdManager3;
import videoplayer.hdvideos.allformatvideos.R;

/** The start screen, TapToStartActivity. */
@RunWith(RobolectricTestRunner.class)
public class TapToStartActivityTest {

    /**
     * The https store prefix used by the slider banners and the share text; the trending row and
     * the rate button use the market: scheme instead.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    /**
     * Builds the activity and runs it through create, start and resume; the checks then act on the
     * returned instance.
     */
    static TapToStartActivity launch() {
        return Robolectric.buildActivity(TapToStartActivity.class).setup().get();
    }

    /**
     * Reads from the application shadow rather than from one activity, so starts from any launched
     * activity show up here. Each call consumes one intent and gives null once none remain.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Throws NullPointerException when nothing was started, so a call also fails the test if no
     * screen opened.
     */
    private static String nextScreen() {
        return next().getComponent().getClassName();
    }

    /**
     * Takes the slider's first child to be its ViewPager; the cast fails if that child is anything
     * else.
     */
    private static ViewPager pager(TapToStartActivity activity) {
        return (ViewPager) ((SliderView) activity.findViewById(R.id.slider)).getChildAt(0);
    }

    @Test
    public void sliderShowsRemoteBannersWhereConfiguredAndTurnsAndOpensTheirStorePage() throws Exception {
        // Only the first banner slot gets a remote image and package; the other four stay bundled,
        // so the adapter still counts five.
        config("imagurl1", "http://img.example/1.png", "packagename1", "com.example.one");
        TapToStartActivity activity = launch();
        ViewPager pager = pager(activity);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // Page 0 is the remote banner, whose click sends ACTION_VIEW to the store page of
        // packagename1.
        pager.getChildAt(0).performClick();
        Intent store = next();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE + "com.example.one", store.getDataString());

        // Moving the main looper's clock by three seconds lets the slider scroll once on its own,
        // from page 0 to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, pager.getCurrentItem());
        // A bundled banner opens nothing.
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        // assertNull means that no intent at all was started, not just a different one.
        assertNull(next());
    }

    @Test
    public void withoutConfigTheSliderShowsTheFiveBundledBanners() {
        reset();
        TapToStartActivity activity = launch();
        ViewPager pager = pager(activity);
        assertEquals(5, pager.getAdapter().getCount());
        // Without config every banner is bundled, so even the first page starts nothing.
        pager.getChildAt(0).performClick();
        assertNull(next());
    }

    @Test
    public void trendingRowShowsEachAppAndOpensItsStorePage() {
        reset();
        // app takes a name, a package, a more-apps link and a privacy link, in the order the later
        // tests also use it.
        StartActivity.arrTrendingApps.add(app("One", "com.example.one", "", ""));
        StartActivity.arrTrendingApps.add(app("Two", "com.example.two", "", ""));
        TapToStartActivity activity = launch();
        RecyclerView row = activity.findViewById(R.id.ad_recycle_view_trending);
        // The row is laid out during setup, so both items already have child views to read and
        // click.
        assertEquals(2, row.getChildCount());
        assertEquals("Two", ((TextView) row.getChildAt(1).findViewById(R.id.appname)).getText().toString());
        row.getChildAt(1).performClick();
        // Trending items open the market: scheme, unlike the slider's https store link.
        assertEquals("market://details?id=com.example.two", next().getDataString());
    }

    @Test
    public void startButtonOpensMainActivityAtOnceOrWhenTheAdmobAdCloses() throws Exception {
        // Three cases run in turn: ad off, no config after reset, and admob. Each start is
        // consumed by nextScreen, so a later assert never sees an older intent.
        config("check_ad_tapto_start", "off");
        launch().findViewById(R.id.start_btn).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen());

        reset();
        launch().findViewById(R.id.start_btn).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen());

        config("check_ad_tapto_start", "admob");
        new AdManager3(RuntimeEnvironment.getApplication());
        TapToStartActivity activity = launch();
        // The interstitial has not loaded, so the click opens MainActivity at once; closing the ad
        // afterwards starts MainActivity a second time.
        activity.findViewById(R.id.start_btn).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen());
        AdManager3.mInterstitialAd.getAdListener().onAdClosed();
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void admobImpressionIsReportedOncePerInstall() throws Exception {
        // serve returns the running AdServer, so the test can read its impression count.
        AdServer server = serve();
        config("check_ad_tapto_start", "admob");
        new AdManager3(RuntimeEnvironment.getApplication());
        launch();
        AdListener listener = AdManager3.mInterstitialAd.getAdListener();
        listener.onAdImpression();
        // The report is sent in the background, so the test polls the server's count instead of
        // checking it once.
        waitFor(() -> server.impressions(PACKAGE) == 1);
        listener.onAdImpression();
        // The second impression gets half a second and an idled main looper, time enough for a
        // second report to arrive; the count must stay at 1.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.impressions(PACKAGE));
    }

    @Test
    public void shareOffersTheStoreLinkOfThisApp() {
        reset();
        // Share wraps an ACTION_SEND in a chooser, and its text must hold this app's https store
        // link.
        launch().findViewById(R.id.share_app).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE + PACKAGE));
    }

    @Test
    public void rateOpensThisAppInTheStore() {
        reset();
        launch().findViewById(R.id.rate_app).performClick();
        assertEquals("market://details?id=" + PACKAGE, next().getDataString());
    }

    @Test
    public void moreAppsOpensTheLinkOrToastsWithoutOne() {
        reset();
        TapToStartActivity activity = launch();
        activity.findViewById(R.id.more_app).performClick();
        // The toast texts of this test and the privacy test differ in the case of their first
        // letter, so each assert matches its own wording exactly.
        assertEquals("please connect internet connection", ShadowToast.getTextOfLatestToast());

        // Adding the row after launch is enough, because the button reads arrAdDataMain when
        // clicked rather than when the screen is created.
        StartActivity.arrAdDataMain.add(app("More", "", "https://more.example/apps", ""));
        activity.findViewById(R.id.more_app).performClick();
        assertEquals("https://more.example/apps", next().getDataString());
    }

    @Test
    public void privacyOpensThePolicyOrToastsWithoutOne() {
        reset();
        TapToStartActivity activity = launch();
        activity.findViewById(R.id.privacy).performClick();
        assertEquals("Please connect internet connection", ShadowToast.getTextOfLatestToast());

        // As with more apps, MyApp.arrAdDataStart is read at click time, so a row added after
        // launch is used.
        MyApp.arrAdDataStart.add(app("Start", "", "", "https://policy.example/privacy"));
        activity.findViewById(R.id.privacy).performClick();
        assertEquals("https://policy.example/privacy", next().getDataString());
    }

    @Test
    public void backOpensTheExitScreen() {
        reset();
        // onBackPressed is called directly, and it starts AdViewExitActivity.
        launch().onBackPressed();
        assertEquals(AdViewExitActivity.class.getName(), nextScreen());
    }
}
