/*
 * Sets the native and banner keys to each network value in turn, builds AdManager5, and launches
 * the start, exit and video screens. After idling the looper it checks that no native container is
 * shown or filled, since no ad arrives in the tests. A second test inflates the ad layouts and
 * checks the view types that the binding code casts to.
 */
package videoplayer.hdvideos.allformatvideos.Localad.T2SMain_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static videoplayer.hdvideos.allformatvideos.AdServerSupport.config;
import static videoplayer.hdvideos.allformatvideos.AdServerSupport.reset;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import videoplayer.hdvideos.allformatvideos.Activity.VideoActivity;
import videoplayer.hdvideos.allformatvideos.Localad.Main_Manager.AdManager5;
import videoplayer.hdvideos.allformatvideos.R;

/**
 * The native ad of the start and exit screens and the banner of the video list, and the
 * layouts that only an arriving ad fills.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAndBannerAdsTest {

    /**
     * A native ad could appear in any of three places; the Appnext container counts as empty when
     * it is hidden or has no children.
     */
    private static void assertNoNativeAdShows(Activity screen) {
        assertEquals(View.GONE, screen.findViewById(R.id.admobnativetemplate1).getVisibility());
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.native_ad_container)).getChildCount());
        View appnext = screen.findViewById(R.id.appnext_nativ_container);
        // The Appnext container may be visible as long as nothing has been put in it.
        assertTrue(appnext.getVisibility() == View.GONE || ((ViewGroup) appnext).getChildCount() == 0);
    }

    @Test
    public void eachNetworkLoadsWithoutShowingAnEmptyAd() throws Exception {
        for (String network : new String[]{"admob", "fb", "apnxt"}) {
            // config resets the shared lists on every pass, so each network is tested with a
            // single fresh config row.
            config("check_ad_native", network, "check_ad_banner", network);
            // A new AdManager5 is built after each config, so it reads the current network values.
            new AdManager5(RuntimeEnvironment.getApplication());
            Activity start = Robolectric.buildActivity(TapToStartActivity.class).setup().get();
            Activity exit = Robolectric.buildActivity(AdViewExitActivity.class).setup().get();
            Activity videos = Robolectric.buildActivity(VideoActivity.class).setup().get();
            // Idling runs the load callbacks the screens posted, so any ad that had arrived would
            // be in place before the checks.
            shadowOf(Looper.getMainLooper()).idle();

            assertNoNativeAdShows(start);
            assertNoNativeAdShows(exit);
            assertEquals(View.GONE, videos.findViewById(R.id.admobnativetemplate).getVisibility());
            assertEquals(0, ((ViewGroup) videos.findViewById(R.id.native_banner_ad_container)).getChildCount());
        }
        // The Appnext banner shows its frame at once and answers "No ads" when none comes.
        assertEquals("No ads", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adLayoutsHoldTheViewsTheirCodeBinds() throws Exception {
        reset();
        // Inflating from a launched activity gives the layouts that activity's theme.
        LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(TapToStartActivity.class).setup().get());
        View fb = inflater.inflate(R.layout.fb_ad_unit, null);
        assertTrue(fb instanceof LinearLayout);
        assertTrue(fb.findViewById(R.id.native_ad_icon) instanceof AdIconView);
        assertTrue(fb.findViewById(R.id.native_ad_media) instanceof MediaView);
        assertTrue(fb.findViewById(R.id.native_ad_call_to_action) instanceof Button);
        View banner = inflater.inflate(R.layout.native_banner_ad_layout, null);
        assertTrue(banner instanceof LinearLayout);
        assertTrue(banner.findViewById(R.id.ad_choices_container) instanceof RelativeLayout);
        assertTrue(banner.findViewById(R.id.native_icon_view) instanceof AdIconView);
        // The holder's constructor looks up appicon and appname in the row, so both must exist in
        // the horizontal item layout.
        AdViewHolderView row = new AdViewHolderView(inflater.inflate(R.layout.adview_listitem_horizontal, null));
        assertTrue(row.appicon != null && row.appname != null);
    }
}
