/*
 * Builds an interstitial from the main_inter_id of the first config entry and loads it as soon as
 * an instance is made. The ad is kept in a static field, so the most recent construction decides
 * which ad every caller sees.
 */
package videoplayer.hdvideos.allformatvideos.Localad.Main_Manager;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import videoplayer.hdvideos.allformatvideos.Localad.T2SMain_Activity.MyApp;

public class AdManager2 {

    public Context ctx;
    public static InterstitialAd mInterstitialAd;

    public AdManager2(Context ctx) {
        this.ctx = ctx;
        createAd();
    }

    public void createAd() {
        mInterstitialAd = new InterstitialAd(ctx);

        // The list must not be empty here, as get(0) is read directly.
        mInterstitialAd.setAdUnitId(MyApp.freewifi_data.get(0).main_inter_id);
        requestNewInterstitial();

    }

    /**
     * Reuses the static ad, so a constructor must have run before this is called.
     */
    public static void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

}
