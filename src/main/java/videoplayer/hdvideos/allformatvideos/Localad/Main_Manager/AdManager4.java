/*
 * Creates and loads an interstitial whose unit ID comes from main_inter_id in the first config
 * entry. Each instance replaces the static ad, so all callers share whichever ad was built last.
 */
package videoplayer.hdvideos.allformatvideos.Localad.Main_Manager;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import videoplayer.hdvideos.allformatvideos.Localad.T2SMain_Activity.MyApp;

public class AdManager4 {

    public Context ctx;
    public static InterstitialAd mInterstitialAd;

    public AdManager4(Context ctx) {
        this.ctx = ctx;
        createAd();
    }

    public void createAd() {
        mInterstitialAd = new InterstitialAd(ctx);

        // Depends on freewifi_data already holding an entry at index 0.
        mInterstitialAd.setAdUnitId(MyApp.freewifi_data.get(0).main_inter_id);
        requestNewInterstitial();

    }

    /**
     * Static, so it works on the shared ad and needs a prior constructor call to have set it.
     */
    public static void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

}
