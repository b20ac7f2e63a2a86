/*
 * Makes a new interstitial on each construction, sets its unit ID from the first entry's
 * main_inter_id and asks it to load. The static field is shared by every caller and is overwritten
 * by each new instance.
 */
package videoplayer.hdvideos.allformatvideos.Localad.Main_Manager;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import videoplayer.hdvideos.allformatvideos.Localad.T2SMain_Activity.MyApp;

public class AdManager3 {

    public Context ctx;
    public static InterstitialAd mInterstitialAd;

    public AdManager3(Context ctx) {
        this.ctx = ctx;
        createAd();
    }

    public void createAd() {
        mInterstitialAd = new InterstitialAd(ctx);

        // Throws IndexOutOfBoundsException if freewifi_data is empty.
        mInterstitialAd.setAdUnitId(MyApp.freewifi_data.get(0).main_inter_id);
        requestNewInterstitial();

    }

    /**
     * Loads a fresh request into whatever ad the last constructor stored.
     */
    public static void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

}
