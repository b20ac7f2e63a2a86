/*
 * Builds one interstitial ad tied to the splash ad unit ID from the first loaded config entry and
 * starts loading it at construction. The ad sits in a static field, so each new instance replaces
 * the one any caller reads.
 */
package videoplayer.hdvideos.allformatvideos.Localad.Main_Manager;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import videoplayer.hdvideos.allformatvideos.Localad.T2SMain_Activity.MyApp;

public class AdManager {

    private Context ctx;
    public static InterstitialAd mInterstitialAd;

    public AdManager(Context ctx) {
        this.ctx = ctx;
        createAd();
    }

    public void createAd() {
        mInterstitialAd = new InterstitialAd(ctx);

        // Needs MyApp.freewifi_data to hold at least one entry, or get(0) throws.
        mInterstitialAd.setAdUnitId(MyApp.freewifi_data.get(0).splash_id);
        requestNewInterstitial();

    }

    /**
     * Can be called again to reload, but only after a constructor has set mInterstitialAd.
     */
    public static void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

}
