/*
 * Sets up an interstitial from the first config entry's main_inter_id and starts its load in the
 * constructor. Because the ad is static, each construction swaps out the ad every other caller
 * reads.
 */
package videoplayer.hdvideos.allformatvideos.Localad.Main_Manager;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import videoplayer.hdvideos.allformatvideos.Localad.T2SMain_Activity.MyApp;

public class AdManager5 {

    public Context ctx;
    public static InterstitialAd mInterstitialAd;

    public AdManager5(Context ctx) {
        this.ctx = ctx;
        createAd();
    }

    public void createAd() {
        mInterstitialAd = new InterstitialAd(ctx);

        // Fails if freewifi_data is empty, since index 0 is read without a check.
        mInterstitialAd.setAdUnitId(MyApp.freewifi_data.get(0).main_inter_id);
        requestNewInterstitial();

    }

    /**
     * Loads into the shared static ad, which exists only once a constructor has run.
     */
    public static void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

}
