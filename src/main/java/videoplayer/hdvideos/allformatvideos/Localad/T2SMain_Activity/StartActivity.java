/*
 * Fetches the promotion lists and runs the get-started interstitial before TapToStartActivity.
 * onCreate first posts the package name for the promotion lists, then reads config entry 0 and,
 * for the network it names, either hooks the shared AdManager2 interstitial's close or builds and
 * loads this screen's own fb or apnxt interstitial. The button checks the same config value later
 * and shows that ad if it has loaded. Each ad's close callback opens TapToStartActivity and starts
 * loading the next ad, so every path from the button ends on that screen.
 */
package videoplayer.hdvideos.allformatvideos.Localad.T2SMain_Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClosed;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import videoplayer.hdvideos.allformatvideos.Localad.Main_Manager.AdManager2;
import videoplayer.hdvideos.allformatvideos.Localad.Main_Manager.AdManager3;
import videoplayer.hdvideos.allformatvideos.R;

/**
 * The "get started" screen between the splash and TapToStartActivity. It loads the promotion
 * lists and prepares the interstitial that check_ad_getstarted names; its button shows that ad
 * when loaded and goes on to TapToStartActivity when the ad closes, or at once.
 */
public class StartActivity extends AppCompatActivity {

    /**
     * The "main" promotion list; entry 0 holds the more-apps link.
     */
    public static ArrayList<AdDataTrending> arrAdDataMain = new ArrayList<>();
    /**
     * The trending apps shown in a row on TapToStartActivity and AdViewExitActivity.
     */
    public static ArrayList<AdDataTrending> arrTrendingApps = new ArrayList<>();

    /**
     * One promoted app of any of the three lists. A list's items carry only the values that list
     * sends: package_name (trending), more_app (main) or privacy_policy (start).
     */
    public static class AdDataTrending {
        public String app_name;
        public String app_icon;
        public String package_name;
        public String more_app;
        public String privacy_policy;

        public String getApp_name() {
            return app_name;
        }

        public String getApp_icon() {
            return app_icon;
        }

        public String getPackage_name() {
            return package_name;
        }

        public String getMore_app() {
            return more_app;
        }
    }

    /**
     * This activity, kept so getLocalAds can read the package name; onCreate sets it before
     * calling getLocalAds.
     */
    private Context mContext;
    Button get_started;
    /**
     * Built only by loadfbinter, so it stays null unless check_ad_getstarted is "fb".
     */
    private InterstitialAd interstitialAd;
    /**
     * Built only by appnext_inter, when check_ad_getstarted is "apnxt"; the click touches it only
     * in that case.
     */
    private Interstitial appnextinterstitial;

    /**
     * One client per activity for the promotion-list request, which runs asynchronously while its
     * handler fills the static lists.
     */
    AsyncHttpClient client_localads = new AsyncHttpClient();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        mContext = this;
        get_started = findViewById(R.id.get_started);

        // The request goes out before the ad setup, and its answer lands later; nothing on this
        // screen waits for it.
        getLocalAds();

        // Entry 0 is the only config row read; no ad is prepared when the splash stored no row.
        if (MyApp.freewifi_data != null && MyApp.freewifi_data.size() > 0) {
            AdManager3 adManager3 = new AdManager3(this);

            // check_ad_getstarted picks which interstitial is prepared: "admob", "fb" or "apnxt".
            if (MyApp.freewifi_data.get(0).check_ad_getstarted.equals("admob")) {
                // The admob interstitial is the shared static one in AdManager2 and is not loaded
                // here; only its close listener is set, so closing it opens TapToStartActivity and
                // then asks AdManager2 for a fresh ad.
                AdManager2.mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        openTapToStart();
                        AdManager2.requestNewInterstitial();
                    }
                });
            }
            if (MyApp.freewifi_data.get(0).check_ad_getstarted.equals("fb")) {
                loadfbinter();
            }
            if (MyApp.freewifi_data.get(0).check_ad_getstarted.equals("apnxt")) {
                appnext_inter();
            }
        }

        get_started.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no config entry, or with no loaded ad for the chosen network, the tap opens
                // TapToStartActivity at once. Otherwise the ad's close or dismiss callback does it.
                if (MyApp.freewifi_data != null && MyApp.freewifi_data.size() > 0) {
                    if (MyApp.freewifi_data.get(0).check_ad_getstarted.equals("admob")) {
                        if (AdManager2.mInterstitialAd.isLoaded()) {
                            AdManager2.mInterstitialAd.show();
                        } else {
                            openTapToStart();
                        }
                    } else if (MyApp.freewifi_data.get(0).check_ad_getstarted.equals("fb")) {
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        } else {
                            openTapToStart();
                        }
                    } else if (MyApp.freewifi_data.get(0).check_ad_getstarted.equals("apnxt")) {
                        if (appnextinterstitial.isAdLoaded()) {
                            appnextinterstitial.showAd();
                        } else {
                            openTapToStart();
                        }
                    } else {
                        openTapToStart();
                    }
                } else {
                    openTapToStart();
                }
            }
        });
    }

    /**
     * Starts TapToStartActivity without finishing this one, so back returns to the get-started
     * screen.
     */
    private void openTapToStart() {
        Intent intent = new Intent(StartActivity.this, TapToStartActivity.class);
        startActivity(intent);
    }

    /**
     * Builds the fb interstitial with unit id fb_inter2 and starts loading it. Only dismissal
     * acts: it opens TapToStartActivity and loads the next ad into the same object, so a later tap
     * can show it again. A load error does nothing, so isAdLoaded stays false and a tap goes
     * straight on.
     */
    public void loadfbinter() {
        interstitialAd = new InterstitialAd(this, MyApp.freewifi_data.get(0).fb_inter2);
        try {
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    openTapToStart();
                    interstitialAd.loadAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            interstitialAd.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Same pattern for the apnxt interstitial with apnxt_inter_id: closing it opens
     * TapToStartActivity and reloads, and a tap before the load finishes goes on without the ad.
     */
    public void appnext_inter() {
        appnextinterstitial = new Interstitial(this, MyApp.freewifi_data.get(0).apnxt_inter_id);
        try {
            appnextinterstitial.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {
                    openTapToStart();
                    appnextinterstitial.loadAd();
                }
            });
            appnextinterstitial.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts this app's package name and fills the three promotion lists from the answer. Without
     * an answer the lists stay as they are.
     */
    public void getLocalAds() {
        RequestParams params = new RequestParams();
        params.put("packagename", mContext.getPackageName());

        client_localads.post("https://adserver.example/localadservice/get_local_ads.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("ResponseLocalAds : ", response.toString());
                try {
                    // The lists change only when success is 1. The three fills run in order, and a
                    // JSONException stops the rest, so a missing "trending" array leaves start and
                    // main refilled and trending as it was.
                    if (response.getInt("success") == 1) {
                        fillList(MyApp.arrAdDataStart, response.getJSONArray("start"));
                        fillList(arrAdDataMain, response.getJSONArray("main"));
                        fillList(arrTrendingApps, response.getJSONArray("trending"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    /**
     * Replaces the list's contents with one AdDataTrending per array element. optString returns a
     * default instead of throwing for a missing key, so every item gets all five fields. An
     * element that is not an object makes getJSONObject throw after the clear, leaving the list
     * partly filled.
     */
    private static void fillList(ArrayList<AdDataTrending> list, JSONArray jsonArray) throws JSONException {
        list.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            AdDataTrending data = new AdDataTrending();
            data.app_name = object.optString("app_name");
            data.app_icon = object.optString("app_icon");
            data.package_name = object.optString("package_name");
            data.more_app = object.optString("more_app");
            data.privacy_policy = object.optString("privacy_policy");
            list.add(data);
        }
    }
}
