/*
 * Shows a full-screen splash, fetches this package's ad configuration from a server, and picks a
 * splash interstitial from AdMob, Facebook or Appnext, or none, before opening StartActivity. One
 * second after creation, the storage and camera permissions are checked. When they are granted,
 * getdata_Snaptube and starttimer start together. The config handler turns each record into a
 * Snaptube_Model appended to MyApp.freewifi_data, then reads the first record's check_ad_splash to
 * choose a loader. starttimer is a five-second fallback that opens StartActivity itself unless the
 * handler cancels it first. Every loader shows the showingAd overlay for five seconds before the
 * ad appears, and every close or error callback opens StartActivity and finishes this activity.
 */
package videoplayer.hdvideos.allformatvideos.Localad.T2SMain_Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import videoplayer.hdvideos.allformatvideos.Localad.Main_Manager.AdManager;
import videoplayer.hdvideos.allformatvideos.Localad.Main_Manager.AdManager2;
import videoplayer.hdvideos.allformatvideos.R;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Splash activity; all navigation out of it goes to StartActivity, except a permission denial,
 * which only finishes it.
 */
public class Splash_Screen extends AppCompatActivity {

    /**
     * Matched in onRequestPermissionsResult to tell this screen's permission result apart from any
     * other request.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Fallback timer; null until starttimer runs, and cancelled by the config handler once a
     * network is chosen.
     */
    private Timer tm;
    private Context mContext;

    RelativeLayout slide_up;
    ImageView start;
    ImageView img_bg;
    private AdManager am;
    private AdManager2 am2;
    /**
     * Set true by the timer task on the Timer's own thread when it fires; the config handler then
     * skips loading an ad, because the timer has already opened StartActivity.
     */
    boolean isTimerStarted;
    private Interstitial appnextinterstitial;
    private InterstitialAd interstitialAd;
    /**
     * Overlay kept visible during the five-second wait between an ad loading and being shown;
     * onBackPressed hides it.
     */
    private LinearLayout showingAd;


    /**
     * Client for the config request only; impression reports use client_updateImpression.
     */
    AsyncHttpClient client_snaptube = new AsyncHttpClient();
    /**
     * Holds the config response's "success" value; records are parsed and a network chosen only
     * when it equals 1.
     */
    int success = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,

                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_screen);

        showingAd = findViewById(R.id.showingAd);

        mContext = this;
        isTimerStarted = false;
        start = findViewById(R.id.start);
        img_bg = findViewById(R.id.img_bg);
        slide_up = findViewById(R.id.slide_up);

        // The background image appears and starts its zoom one second after creation; only then
        // are permissions checked and the fetch and timer started.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                img_bg.setVisibility(View.VISIBLE);

                img_bg.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_splash));

                try {
                    // On API levels above LOLLIPOP, the three permissions are checked first. If
                    // any is missing, the system dialog is shown and the fetch and timer wait for
                    // onRequestPermissionsResult.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                        if (checkPermission()) {
                            getdata_Snaptube();


                            starttimer();

                        } else {
                            requestPermission();
                        }
                    } else {
                        getdata_Snaptube();
                        starttimer();
                    }

                } catch (Exception e) {
                }
            }
        },1000);


        // Starts right away, independently of the delayed block above.
        slide_up.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
    }


    /**
     * Posts the package name and, when success is 1, appends one Snaptube_Model per element of
     * "data" to MyApp.freewifi_data. Records are added, never replaced, so a second call grows the
     * list, but the decision below always reads index 0.
     */
    private void getdata_Snaptube() {

        RequestParams params = new RequestParams();


        params.put("packagename", getApplicationContext().getPackageName());
        client_snaptube.post("https://adserver.example/adservice/get_app_data.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("Response ", response.toString());

                try {
                    // Rebuilds the JSON object from the response's string form before reading it.
                    JSONObject mainJson = new JSONObject(String.valueOf(response));
                    // A missing or non-integer "success" throws JSONException. This skips both
                    // navigation and timer cancellation, so the pending timer decides what happens
                    // next.
                    success = mainJson.getInt("success");


                    if (success == 1) {
                        JSONArray jsonArray = mainJson.getJSONArray("data");
                        // Every key is read with getString, which throws when a key is absent. A
                        // record missing any field ends the loop, and records already appended
                        // stay in the list.
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject object = jsonArray.getJSONObject(i);
                            Log.i("ARRAY : ", "" + object);
                            String app_id = object.getString("app_id");
                            String splash_id = object.getString("splash_id");
                            String main_inter_id = object.getString("main_inter_id");
                            String native_id = object.getString("native_id");

                            String apnxt_inter_id = object.getString("apnxt_inter_id");
                            String apnxt_native_id = object.getString("apnxt_native_id");
                            String apnxt_banner_id = object.getString("apnxt_banner_id");


                            String gamezop_url = object.getString("gamezop_url");
                            String check_gamezop_btn = object.getString("check_gamezop_btn");
                            String check_ad_banner = object.getString("check_ad_banner");
                            String check_ad_native = object.getString("check_ad_native");
                            String check_ad_splash = object.getString("check_ad_splash");
                            String check_ad_getstarted = object.getString("check_ad_getstarted");
                            String check_ad_tapto_start = object.getString("check_ad_tapto_start");
                            String check_ad_adview_exit = object.getString("check_ad_adview_exit");
                            String check_ad_videoactivity = object.getString("check_ad_videoactivity");
                            String fb_inter1 = object.getString("fb_inter1");
                            String fb_inter2 = object.getString("fb_inter2");
                            String fb_inter3 = object.getString("fb_inter3");
                            String fb_inter4 = object.getString("fb_inter4");
                            String fb_inter5 = object.getString("fb_inter5");
                            String native_banner1 = object.getString("native_banner1");
                            String native_banner2 = object.getString("native_banner2");
                            String native_banner3 = object.getString("native_banner3");
                            String native_banner4 = object.getString("native_banner4");
                            String native_banner5 = object.getString("native_banner5");
                            String native_banner6 = object.getString("native_banner6");
                            String fb_native1 = object.getString("fb_native1");
                            String fb_native2 = object.getString("fb_native2");
                            String fb_native3 = object.getString("fb_native3");

                            String packagename1 = object.getString("packagename1");
                            String packagename2 = object.getString("packagename2");
                            String packagename3 = object.getString("packagename3");
                            String packagename4 = object.getString("packagename4");
                            String packagename5 = object.getString("packagename5");
                            String imagurl1 = object.getString("imagurl1");
                            String imagurl2 = object.getString("imagurl2");
                            String imagurl3 = object.getString("imagurl3");
                            String imagurl4 = object.getString("imagurl4");
                            String imagurl5 = object.getString("imagurl5");


                            Snaptube_Model model = new Snaptube_Model();
                            model.setApp_id(app_id);


                            model.setSplash_id(splash_id);
                            model.setMain_inter_id(main_inter_id);
                            model.setNative_id(native_id);

                            model.setApnxt_inter_id(apnxt_inter_id);
                            model.setApnxt_native_id(apnxt_native_id);
                            model.setApnxt_banner_id(apnxt_banner_id);


                            model.setGamezop_url(gamezop_url);
                            model.setCheck_gamezop_btn(check_gamezop_btn);
                            model.setCheck_ad_banner(check_ad_banner);
                            model.setCheck_ad_native(check_ad_native);
                            model.setCheck_ad_splash(check_ad_splash);
                            model.setCheck_ad_getstarted(check_ad_getstarted);
                            model.setCheck_ad_tapto_start(check_ad_tapto_start);
                            model.setCheck_ad_adview_exit(check_ad_adview_exit);
                            model.setCheck_ad_videoactivity(check_ad_videoactivity);

                            model.setFb_inter1(fb_inter1);
                            model.setFb_inter2(fb_inter2);
                            model.setFb_inter3(fb_inter3);
                            model.setFb_inter4(fb_inter4);
                            model.setFb_inter5(fb_inter5);

                            model.setNative_banner1(native_banner1);
                            model.setNative_banner2(native_banner2);
                            model.setNative_banner3(native_banner3);
                            model.setNative_banner4(native_banner4);
                            model.setNative_banner5(native_banner5);
                            model.setNative_banner6(native_banner6);

                            model.setFb_native1(fb_native1);
                            model.setFb_native2(fb_native2);
                            model.setFb_native3(fb_native3);

                            model.setPackagename1(packagename1);
                            model.setPackagename2(packagename2);
                            model.setPackagename3(packagename3);
                            model.setPackagename4(packagename4);
                            model.setPackagename5(packagename5);

                            model.setImagurl1(imagurl1);
                            model.setImagurl2(imagurl2);
                            model.setImagurl3(imagurl3);
                            model.setImagurl4(imagurl4);
                            model.setImagurl5(imagurl5);

                            // The splash decision below reads only the first appended record, so
                            // with an empty "data" array get(0) throws.
                            MyApp.freewifi_data.add(model);


                        }

                        // Both managers are built here, before the branch, because
                        // Admob_callSplashAd reads am.mInterstitialAd.
                        am = new AdManager(Splash_Screen.this);
                        am2 = new AdManager2(Splash_Screen.this);
                        // Once the config arrives, the fallback timer is cancelled and the chosen network's ad takes over
                        if (MyApp.freewifi_data.get(0).check_ad_splash.equals("admob")){
                            // purge drops the cancelled task from the timer's queue. After cancel,
                            // the fallback cannot fire during the ad's five-second wait.
                            if (tm != null) {
                                tm.cancel();
                                tm.purge();
                            }
                            // If the timer fired before the response arrived, StartActivity is
                            // already open, so no ad is loaded.
                            if (!isTimerStarted){
                                Admob_callSplashAd();
                            }

                        }else if(MyApp.freewifi_data.get(0).check_ad_splash.equalsIgnoreCase("fb")){
                            if (tm != null) {
                                tm.cancel();
                                tm.purge();
                            }
                            if (!isTimerStarted){
                                loadfbinter();
                            }
                        }else if(MyApp.freewifi_data.get(0).check_ad_splash.equalsIgnoreCase("apnxt")){
                            if (tm != null) {
                                tm.cancel();
                                tm.purge();
                            }
                            if (!isTimerStarted){
                                appnext_inter();
                            }
                        }else if(MyApp.freewifi_data.get(0).check_ad_splash.equalsIgnoreCase("off")){



                            Intent intent = new Intent(Splash_Screen.this, StartActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                            finish();
                        }else {
                            Intent intent = new Intent(Splash_Screen.this, StartActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                            finish();
                        }


                    }

                } catch (JSONException e) {
                    // The exception is only printed; the pending timer still moves the screen on
                    // after its five seconds.
                    e.printStackTrace();
                }


            }

            // On a failed request nothing is appended, so the timer finds the list empty, or holds
            // earlier records, and navigates accordingly.
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                Log.e("Response : ", res);

            }


            @Override
            public void onFinish() {
                super.onFinish();

            }

        });

    }
    /**
     * Builds an Appnext interstitial from the first record's apnxt_inter_id. Close and error both
     * open StartActivity. On load, the overlay shows for five seconds and then the ad is
     * displayed.
     */
    public void appnext_inter() {
        appnextinterstitial =new Interstitial(this, MyApp.freewifi_data.get(0).apnxt_inter_id);
    try{
        appnextinterstitial.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
            }
        });
        appnextinterstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {

                Intent intent = new Intent(Splash_Screen.this, StartActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
            }
        });
        appnextinterstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                Intent intent = new Intent(Splash_Screen.this, StartActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
            }
        });
        appnextinterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String bannerId, AppnextAdCreativeType creativeType) {
                showingAd.setVisibility(View.VISIBLE);
                // Five-second delay with the overlay visible; hiding the overlay with the back key
                // does not cancel this post, so showAd still runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showingAd.setVisibility(View.GONE);
                        appnextinterstitial.showAd();
                    }
                }, 5000);
            }
        });

        // The callbacks are registered before loadAd so that a fast load or error reaches them;
        // any exception while setting up is printed.
        appnextinterstitial.loadAd();}catch (Exception e){
        e.printStackTrace();
        }
    }
    /**
     * Builds a Facebook interstitial from the first record's fb_inter1 and follows the same load,
     * wait, show and navigate pattern as appnext_inter.
     */
    public void loadfbinter(){
        interstitialAd = new InterstitialAd(this, MyApp.freewifi_data.get(0).fb_inter1);
        try{
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                    // This path alone starts StartActivity without FLAG_ACTIVITY_NO_ANIMATION, so
                    // the default transition plays after the ad is dismissed.
                    Intent intent = new Intent(Splash_Screen.this, StartActivity.class);


                    startActivity(intent);
                    finish();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Intent intent = new Intent(Splash_Screen.this, StartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    showingAd.setVisibility(View.VISIBLE);
                    // Same five-second overlay delay before the interstitial is shown.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showingAd.setVisibility(View.GONE);
                            interstitialAd.show();
                        }
                    }, 5000);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            // The listener is attached before loading, so every load outcome reaches the callbacks
            // above.
            interstitialAd.loadAd();
        }catch (Exception e){

        }


    }

    /**
     * Attaches a listener to the AdManager's interstitial and starts no load itself. A close or
     * load failure opens StartActivity; a load shows the overlay for five seconds before the ad;
     * the first impression is reported.
     */
    private void Admob_callSplashAd() {
        am.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(Splash_Screen.this, StartActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
            }

            @Override
            public void onAdLoaded() {

                showingAd.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showingAd.setVisibility(View.GONE);
                        am.mInterstitialAd.show();
                    }
                }, 5000);
            }
            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Log.e("ResponseImpression : ",  "response.toString()");
                // The impression is reported to the server only once per install
                SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
                // The "adImpression" flag defaults to false. The first impression calls
                // updateImpression and sets the flag, so later impressions, even after restarts,
                // send nothing. The flag is set whether or not the report succeeds.
                if (!mPreferences.getBoolean("adImpression", false)) {
                    updateImpression();
                    SharedPreferences.Editor editor = mPreferences.edit();
                    editor.putBoolean("adImpression", true);
                    editor.apply();
                }


            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Intent intent = new Intent(Splash_Screen.this, StartActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
            }
        });


    }


    @Override
    protected void onResume() {
        super.onResume();

        // Cleared on every resume, including the first one right after onCreate, which comes
        // before the delayed block can start the timer.
        isTimerStarted = false;


    }


    /**
     * True only when storage read, storage write and camera are all granted; one denial makes it
     * false.
     */
    private boolean checkPermission() {
        int first = ContextCompat.checkSelfPermission(mContext, READ_EXTERNAL_STORAGE);
        int second = ContextCompat.checkSelfPermission(mContext, WRITE_EXTERNAL_STORAGE);
        int third = ContextCompat.checkSelfPermission(mContext, CAMERA);
        return first == PackageManager.PERMISSION_GRANTED && second == PackageManager.PERMISSION_GRANTED && third == PackageManager.PERMISSION_GRANTED;
    }

    // Fallback: moves on to StartActivity after 5 seconds unless an ad flow cancelled the timer
    public void starttimer() {

        // Runs once on the Timer's background thread. It first marks the timer as fired, then
        // opens StartActivity when no config records exist or the first record names admob, fb or
        // apnxt in any case. For any other value, such as "off", it does nothing, because the
        // config handler has already navigated.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                isTimerStarted = true;
                // With a null or empty list, the config has not arrived or did not parse, so the
                // splash moves on without an ad.
                if (MyApp.freewifi_data != null && MyApp.freewifi_data.size() > 0)
                {
                    if (MyApp.freewifi_data.get(0).check_ad_splash.equalsIgnoreCase("admob")) {

                        Intent intent = new Intent(Splash_Screen.this, StartActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        finish();

                    } else if (MyApp.freewifi_data.get(0).check_ad_splash.equalsIgnoreCase("fb"))
                    {

                        Intent intent = new Intent(Splash_Screen.this, StartActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        finish();

                    }
                    else if (MyApp.freewifi_data.get(0).check_ad_splash.equalsIgnoreCase("apnxt"))
                    {

                        Intent intent = new Intent(Splash_Screen.this, StartActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        finish();

                    }

                }
                else
                    {
                    Intent intent = new Intent(Splash_Screen.this, StartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }
            }
        };


        // Each call makes a new Timer with a single run after 5000 ms; tm then refers to the
        // newest one.
        tm = new Timer();
        tm.schedule(task, 5000);

    }

    /**
     * The dialog results come back in this array's order: write, read, camera.
     * onRequestPermissionsResult indexes grantResults in that order.
     */
    private void requestPermission() {

        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE,
                CAMERA}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // All three must be granted to start the fetch and the timer. An empty result,
                // from a cancelled dialog, or any denial finishes the splash without opening
                // StartActivity.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    getdata_Snaptube();

                    starttimer();
                } else {

                    finish();
                }


                break;
        }
    }

    /**
     * Separate client and result field for the one-time impression report.
     */
    AsyncHttpClient client_updateImpression = new AsyncHttpClient();
    int success_impression = 0;
    /**
     * Posts the package name to the impression endpoint and keeps the returned "success" in
     * success_impression, which nothing in this file reads.
     */
    public void updateImpression() {

        RequestParams params = new RequestParams();


        params.put("packagename", mContext.getPackageName());
        client_updateImpression.post("http://adserver.example/localadservice/updateimpression.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("ResponseImpression : ", response.toString());

                try {
                    JSONObject mainJson = new JSONObject(String.valueOf(response));
                    success_impression = mainJson.getInt("success");


                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            // Failures are ignored. The caller has already set the "adImpression" flag, so a
            // failed report is not retried.
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {


            }
        });

    }

    @Override
    public void onBackPressed() {
        if (showingAd.getVisibility()==View.VISIBLE){
            showingAd.setVisibility(View.GONE);
        }  }

}
