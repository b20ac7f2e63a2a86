/*
 * Sets up the start screen shown before MainActivity. It builds a five-slide banner slider and an
 * optional horizontal row of trending apps, loads one native ad and one interstitial, and wires
 * share, rate, more-apps and privacy buttons. onCreate reads check_ad_tapto_start and
 * check_ad_native from the first MyApp.freewifi_data record to pick AdMob, Facebook or Appnext,
 * and nothing loads for any other value. The start button checks the same setting again when
 * tapped: it shows the matching interstitial if one is loaded, and that ad's close callback then
 * opens MainActivity; otherwise it opens MainActivity straight away. A back press opens
 * AdViewExitActivity instead of leaving.
 */
package videoplayer.hdvideos.allformatvideos.Localad.T2SMain_Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.nativeads.NativeAdRequest;
import com.appnext.nativeads.NativeAdView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.ads.nativetemplates.TemplateView1;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import videoplayer.hdvideos.allformatvideos.Activity.MainActivity;
import videoplayer.hdvideos.allformatvideos.Localad.Main_Manager.AdManager3;
import videoplayer.hdvideos.allformatvideos.Localad.Main_Manager.AdManager4;
import videoplayer.hdvideos.allformatvideos.Localad.Main_Manager.AdManager5;
import videoplayer.hdvideos.allformatvideos.R;

public class TapToStartActivity extends AppCompatActivity {



    /**
     * Set to this activity in onCreate and used by gotoAppStore, the trending adapter and
     * updateImpression, so those paths only work after onCreate has run.
     */
    private Context mContext;
    /**
     * The Facebook native ad last requested by loadNativeAd; its load callback compares the
     * delivered ad against this field before inflating anything.
     */
    private NativeAd nativeAd;
    LinearLayout nativeAdContainer;

    /**
     * Shared client for the impression POST in updateImpression; success_impression holds the
     * "success" integer from the last parsed response and stays 0 until one arrives.
     */
    AsyncHttpClient client_updateImpression = new AsyncHttpClient();
    int success_impression = 0;
    RecyclerView ad_recycle_view_treding;

    SliderView slider;

    private TemplateView1 admobnativetemplate1;

    LinearLayout adView;

    /**
     * Image buttons looked up in onCreate right after setContentView; each gets its click listener
     * at the end of onCreate.
     */
    ImageView start_btn, privacy, more_app, rate_app, share_app;

    /**
     * super is not called, so the activity is not finished; each back press starts a new
     * AdViewExitActivity on top of this screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(TapToStartActivity.this, AdViewExitActivity.class);
        startActivity(intent);
    }

    /**
     * Binds StartActivity.AdDataTrending entries to AdViewHolderView rows inflated from
     * adview_listitem_exit; it keeps the list reference it is given and reads it on every bind and
     * count.
     */
    public class AdViewAdapter_Tredingapp extends RecyclerView.Adapter<AdViewHolderView> {
        ArrayList<StartActivity.AdDataTrending> treding_data;
        Context context;

        public AdViewAdapter_Tredingapp(Context context, ArrayList<StartActivity.AdDataTrending> trending_data) {
            this.treding_data = trending_data;
            this.context = context;
        }

        @Override
        public AdViewHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adview_listitem_exit, parent, false);
            return new AdViewHolderView(view);
        }

        @Override
        public void onBindViewHolder(AdViewHolderView holder, int position) {
            // Any exception from Picasso or the text views is dropped, so one bad entry does not
            // stop the list from binding; setSelected(true) is what lets a marquee-ellipsized
            // TextView scroll.
            StartActivity.AdDataTrending data = treding_data.get(position);
            try {
                Picasso.with(context).load(data.getApp_icon()).into(holder.appicon);
                holder.appname.setText(data.getApp_name());
                holder.appname.setSelected(true);

            } catch (Exception e) {

            }

        }

        @Override
        public int getItemCount() {
            // The list must be non-null; showTrendingApps only creates this adapter for a
            // non-null, non-empty list.
            return treding_data.size();
        }
    }

    /**
     * Shows the strip only when StartActivity.arrTrendingApps has at least one entry; otherwise
     * the RecyclerView is never looked up and keeps its layout defaults.
     */
    private void showTrendingApps() {
        boolean isTrendingEnabled = false;
        if (StartActivity.arrTrendingApps != null && StartActivity.arrTrendingApps.size() > 0)
            isTrendingEnabled = true;
        if (isTrendingEnabled) {
            ad_recycle_view_treding = findViewById(R.id.ad_recycle_view_trending);
            ad_recycle_view_treding.setHasFixedSize(true);
            // While frozen, the RecyclerView defers layout requests and drops scroll calls.
            ad_recycle_view_treding.setLayoutFrozen(true);


            // A grid with one span in horizontal orientation gives a single row that runs
            // sideways.
            final GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ad_recycle_view_treding.setLayoutManager(layoutManager);
            AdViewAdapter_Tredingapp adViewAdapter_tredingapp = new AdViewAdapter_Tredingapp(mContext, StartActivity.arrTrendingApps);
            ad_recycle_view_treding.setAdapter(adViewAdapter_tredingapp);

            // The clicked position indexes StartActivity.arrTrendingApps directly, which is the
            // same list the adapter displays, so positions line up as long as that list is not
            // changed while shown.
            ItemClickSupport.addTo(ad_recycle_view_treding).setOnItemClickListener(
                    new ItemClickSupport.OnItemClickListener() {
                        @Override
                        public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                            gotoAppStore(StartActivity.arrTrendingApps.get(position).getApp_name(), StartActivity.arrTrendingApps.get(position).getPackage_name());
                        }
                    }
            );
        }

    }

    /**
     * Tries the market: scheme first; if no installed app handles it, ActivityNotFoundException
     * falls through to the store web page for the same package id. Only app_package is used to
     * build either URI.
     */
    private void gotoAppStore(String app_name, String app_package) {
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app_package)));
        } catch (android.content.ActivityNotFoundException anfe) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + app_package)));
        }
    }

    /**
     * Appnext native ad views; setViews fills them from the inflated ad unit before the ad loads,
     * and the load callback writes into them.
     */
    private ImageView imageView;
    private TextView textView;
    private com.appnext.nativeads.MediaView mediaView;
    private TextView rating;
    private TextView description;
    private Button button;
    com.appnext.nativeads.NativeAdView nativeAdView;
    private ArrayList<Object> viewArrayList;
    LinearLayout appnext_nativ_container;
    private RelativeLayout ad_view;

    /**
     * Initializes MobileAds with the first record's app_id and requests one unified native ad with
     * its native_id. When it arrives, the template is made visible, faded in and given the ad.
     * admobnativetemplate1 must already be set by onCreate, or the animation call fails.
     */
    public void admob_native() {
        MobileAds.initialize(this, MyApp.freewifi_data.get(0).app_id);

        AdLoader.Builder builder = new AdLoader.Builder(this, MyApp.freewifi_data.get(0).native_id);
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        findViewById(R.id.admobnativetemplate1).setVisibility(View.VISIBLE);
                        Animation startAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade);
                        admobnativetemplate1.startAnimation(startAnimation);
                        TemplateView1 template = findViewById(R.id.admobnativetemplate1);
                        template.setNativeAd(unifiedNativeAd);

                    }
                });

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Creates a Facebook native ad with the fb_native1 placement and loads it; the listener only
     * acts on a successful load, and errors, clicks and impressions are ignored.
     */
    public void loadNativeAd() {
        nativeAd = new NativeAd(this, MyApp.freewifi_data.get(0).fb_native1);

        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Only show the ad this activity requested
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * Unregisters the ad from any earlier views, inflates fb_ad_unit into native_ad_container,
     * then fills its child views. The lookups go through the activity's findViewById, which finds
     * them only because adView has already been attached to the container.
     */
    private void inflateAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, nativeAdContainer, false);
        nativeAdContainer.addView(adView);
        Animation startAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade);
        adView.startAnimation(startAnimation);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = findViewById(R.id.native_ad_container);
        AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd, true);
        // Index 0 places the AdChoices icon before the inflated ad unit inside the same container.
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = findViewById(R.id.native_ad_call_to_action);
        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Wraps the appnext_nativ_ad_unit layout in a NativeAdView, adds it to the container and hides
     * the container until an ad loads. setViews runs after the views are attached, because it
     * looks them up through the activity. Any exception during setup is printed, and the container
     * can stay hidden.
     */
    private void loadAppnextnative() {
        try {
            appnext_nativ_container = findViewById(R.id.appnext_nativ_container);

            ad_view = (RelativeLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.appnext_nativ_ad_unit, appnext_nativ_container, false);

            // The listener below captures this local view, not the field of the same name that
            // setViews fills from na_view.
            final com.appnext.nativeads.NativeAdView nativeAdView = new com.appnext.nativeads.NativeAdView(this);
            nativeAdView.addView(ad_view);
            appnext_nativ_container.addView(nativeAdView);
            appnext_nativ_container.setVisibility(View.GONE);

            setViews();

            final com.appnext.nativeads.NativeAd appnextnativeAd = new com.appnext.nativeads.NativeAd(this, MyApp.freewifi_data.get(0).apnxt_native_id);

            appnextnativeAd.setPrivacyPolicyColor(0);

            appnextnativeAd.setAdListener(new com.appnext.nativeads.NativeAdListener() {
                @Override
                public void onAdLoaded(com.appnext.nativeads.NativeAd ad, com.appnext.core.AppnextAdCreativeType creativeType) {
                    super.onAdLoaded(ad, creativeType);
                    // The container is only revealed here, so an ad that fails to load leaves the
                    // section hidden.
                    appnext_nativ_container.setVisibility(View.VISIBLE);
                    ad.downloadAndDisplayImage(imageView, ad.getIconURL());
                    textView.setText(ad.getAdTitle());
                    ad.setMediaView(mediaView);
                    rating.setText(ad.getStoreRating());
                    description.setText(ad.getAdDescription());
                    ad.registerClickableViews(nativeAdView);
                    ad.setNativeAdView(nativeAdView);
                }

                @Override
                public void onAdClicked(com.appnext.nativeads.NativeAd ad) {
                    super.onAdClicked(ad);
                }

                @Override
                public void onError(com.appnext.nativeads.NativeAd ad, com.appnext.core.AppnextError error) {
                    super.onError(ad, error);
                }

                @Override
                public void adImpression(com.appnext.nativeads.NativeAd ad) {
                    super.adImpression(ad);
                }
            });
            // Requests any creative type, caches only static assets, and asks for short,
            // low-quality video.
            appnextnativeAd.loadAd(new NativeAdRequest()
                    .setCachingPolicy(NativeAdRequest.CachingPolicy.STATIC_ONLY)
                    .setCreativeType(NativeAdRequest.CreativeType.ALL)
                    .setVideoLength(NativeAdRequest.VideoLength.SHORT)
                    .setVideoQuality(NativeAdRequest.VideoQuality.LOW));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the ad unit's child views through the activity; it must run after ad_view is
     * attached to the hierarchy, or every lookup returns null.
     */
    private void setViews() {
        nativeAdView = findViewById(R.id.na_view);
        imageView = findViewById(R.id.na_icon);
        textView = findViewById(R.id.na_title);
        mediaView = findViewById(R.id.na_media);
        button = findViewById(R.id.install);
        rating = findViewById(R.id.rating);
        description = findViewById(R.id.description);

        viewArrayList = new ArrayList<Object>();
        viewArrayList.add(button);
        viewArrayList.add(mediaView);
    }

    private InterstitialAd interstitialAd;

    /**
     * Creates a Facebook interstitial with the fb_inter3 placement and starts loading it. Only
     * dismissal navigates: it opens MainActivity and starts a fresh load, so a later tap can show
     * an ad again. On error, isAdLoaded stays false and the start button opens MainActivity
     * directly.
     */
    public void loadfbinter() {
        interstitialAd = new InterstitialAd(this, MyApp.freewifi_data.get(0).fb_inter3);

        try {
            InterstitialAdListener listener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Navigation happens after the ad closes, not when it is shown, so the user
                    // lands in MainActivity only after dismissing it.
                    Intent intent = new Intent(TapToStartActivity.this, MainActivity.class);
                    startActivity(intent);
                    // Load a new interstitial.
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
            };

            interstitialAd.setAdListener(listener);

            // Load a new interstitial.
            interstitialAd.loadAd();
        } catch (Exception e) {

        }
    }

    private Interstitial appnextinterstitial;

    /**
     * Creates an Appnext interstitial with apnxt_inter_id and loads it. As with the Facebook path,
     * only the close callback opens MainActivity and reloads, and errors leave the start button to
     * open MainActivity directly.
     */
    public void appnext_inter() {
        //  instantiating Interstitial
        appnextinterstitial = new Interstitial(this, MyApp.freewifi_data.get(0).apnxt_inter_id);
        try {

            appnextinterstitial.setOnAdClickedCallback(new OnAdClicked() {

                @Override
                public void adClicked() {

                }
            });

            appnextinterstitial.setOnAdClosedCallback(new OnAdClosed() {

                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(TapToStartActivity.this, MainActivity.class);
                    startActivity(intent);
                    appnextinterstitial.loadAd();
                }
            });

            appnextinterstitial.setOnAdErrorCallback(new OnAdError() {

                @Override
                public void adError(String error) {

                }
            });

            appnextinterstitial.setOnAdLoadedCallback(new OnAdLoaded() {

                @Override
                public void adLoaded(String bannerID, com.appnext.core.AppnextAdCreativeType creativeType) {

                }
            });

            //  loading ad
            appnextinterstitial.loadAd();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Slides for the banner slider, filled in onCreate in order banner 1 to 5; sliderItem is only
     * a temporary holder reused while building them.
     */
    private ArrayList<SliderItem> bannericon = new ArrayList<>();
    private SliderItem sliderItem;
    private sliderbanneradapter slideradapter;

    public String getURLForResource(int resourceId) {
        return Uri.parse("android.resource://" + R.class.getPackage().getName() + "/" + resourceId).toString();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.tap_to_start);

        mContext = this;

        start_btn = findViewById(R.id.start_btn);
        share_app = findViewById(R.id.share_app);
        rate_app = findViewById(R.id.rate_app);
        more_app = findViewById(R.id.more_app);
        privacy = findViewById(R.id.privacy);

        admobnativetemplate1 = findViewById(R.id.admobnativetemplate1);

        slider = findViewById(R.id.slider);


        // Banner slider: remote banners, or bundled ones where none are configured
        if (MyApp.freewifi_data != null && MyApp.freewifi_data.size() > 0) {
            // Each of the five slots is decided on its own: an empty imagurlN uses the bundled
            // drawable bannerN with an empty package name, and otherwise the remote URL is used
            // with packagenameN. For example, if only imagurl2 is empty, the slides are remote 1,
            // bundled banner2, then remote 3 to 5. There are always five slides.
            if (MyApp.freewifi_data.get(0).imagurl1.isEmpty()) {
                String imgePath1 = getURLForResource(R.drawable.banner1);
                sliderItem = new SliderItem(imgePath1, "");
                bannericon.add(sliderItem);
            } else {
                sliderItem = new SliderItem(MyApp.freewifi_data.get(0).imagurl1, MyApp.freewifi_data.get(0).packagename1);
                bannericon.add(sliderItem);

            }
            if (MyApp.freewifi_data.get(0).imagurl2.isEmpty()) {

                String imgePath1 = getURLForResource(R.drawable.banner2);
                sliderItem = new SliderItem(imgePath1, "");
                bannericon.add(sliderItem);

            } else {

                sliderItem = new SliderItem(MyApp.freewifi_data.get(0).imagurl2, MyApp.freewifi_data.get(0).packagename2);
                bannericon.add(sliderItem);

            }
            if (MyApp.freewifi_data.get(0).imagurl3.isEmpty()) {

                String imgePath1 = getURLForResource(R.drawable.banner3);
                sliderItem = new SliderItem(imgePath1, "");
                bannericon.add(sliderItem);

            } else {

                sliderItem = new SliderItem(MyApp.freewifi_data.get(0).imagurl3, MyApp.freewifi_data.get(0).packagename3);
                bannericon.add(sliderItem);

            }
            if (MyApp.freewifi_data.get(0).imagurl4.isEmpty()) {

                String imgePath1 = getURLForResource(R.drawable.banner4);
                sliderItem = new SliderItem(imgePath1, "");
                bannericon.add(sliderItem);

            } else {

                sliderItem = new SliderItem(MyApp.freewifi_data.get(0).imagurl4, MyApp.freewifi_data.get(0).packagename4);
                bannericon.add(sliderItem);

            }
            if (MyApp.freewifi_data.get(0).imagurl5.isEmpty()) {

                String imgePath1 = getURLForResource(R.drawable.banner5);
                sliderItem = new SliderItem(imgePath1, "");
                bannericon.add(sliderItem);

            } else {

                sliderItem = new SliderItem(MyApp.freewifi_data.get(0).imagurl5, MyApp.freewifi_data.get(0).packagename5);
                bannericon.add(sliderItem);

            }

        }
        else
        {
            // With no config record at all, all five bundled banners are used, each with an empty
            // package name.
            String imgePath1 = getURLForResource(R.drawable.banner1);
            sliderItem = new SliderItem(imgePath1, "");
            bannericon.add(sliderItem);

            String imgePath2 = getURLForResource(R.drawable.banner2);
            sliderItem = new SliderItem(imgePath2, "");
            bannericon.add(sliderItem);

            String imgePath3 = getURLForResource(R.drawable.banner3);
            sliderItem = new SliderItem(imgePath3, "");
            bannericon.add(sliderItem);

            String imgePath4 = getURLForResource(R.drawable.banner4);
            sliderItem = new SliderItem(imgePath4, "");
            bannericon.add(sliderItem);

            String imgePath5 = getURLForResource(R.drawable.banner5);
            sliderItem = new SliderItem(imgePath5, "");
            bannericon.add(sliderItem);

        }

        slideradapter = new sliderbanneradapter(this, bannericon);

        slider.setSliderAdapter(slideradapter);

        slider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        slider.setAutoCycleDirection(2);
        // With auto-cycle on, the slider advances every 3 seconds.
        slider.setScrollTimeInSec(3);

        slider.setAutoCycle(true);
        slider.startAutoCycle();


        slider = findViewById(R.id.slider);


        // Trending Apps
        try {
            // Any failure in the trending strip is logged, so the ad setup and button wiring below
            // still run.
            showTrendingApps();
        } catch (Exception e) {
            e.printStackTrace();
        }



        // Ad setup needs a config record; each setting is compared with equals against fixed
        // names, so a value matching none of them, such as "off", loads nothing here.
        if (MyApp.freewifi_data != null && MyApp.freewifi_data.size() > 0) {
            AdManager4 adManager4 = new AdManager4(this);
            AdManager5 adManager5 = new AdManager5(this);

            if (MyApp.freewifi_data.get(0).check_ad_tapto_start.equals("admob")) {
                // Sets the listener on the shared AdManager3 interstitial. After it closes,
                // MainActivity opens and a new interstitial is requested. On its first impression,
                // updateImpression reports the event once.
                AdManager3.mInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        //updateAdImpression

                        Log.e("ResponseImpression : ", "response.toString()");

                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
                        // The "adImpression" flag persists in default preferences, so the report
                        // is sent only until the flag is set. It is set right after the POST is
                        // queued, without waiting for a response, so a failed POST is not retried.
                        boolean adImpression = prefs.getBoolean("adImpression", false);
                        if (!adImpression) {
                            updateImpression();
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putBoolean("adImpression", true);
                            editor.apply();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(TapToStartActivity.this, MainActivity.class);
                        startActivity(intent);
                        AdManager3.requestNewInterstitial();

                    }
                });
            }
            if (MyApp.freewifi_data.get(0).check_ad_tapto_start.equals("fb")) {
                loadfbinter();
            }
            if (MyApp.freewifi_data.get(0).check_ad_tapto_start.equals("apnxt")) {
                appnext_inter();
            }
            // The native network is chosen separately from the interstitial, so, for example, an
            // AdMob interstitial can pair with an Appnext native ad.
            if (MyApp.freewifi_data.get(0).check_ad_native.equals("admob")) {
                admob_native();
            }
            if (MyApp.freewifi_data.get(0).check_ad_native.equals("fb")) {
                loadNativeAd();
            }
            if (MyApp.freewifi_data.get(0).check_ad_native.equals("apnxt")) {
                loadAppnextnative();
            }
        }


        // Re-reads the config when tapped. When an interstitial is shown, navigation is left to
        // that ad's close callback. When none is loaded, or the value is "off" or unknown, or
        // there is no config, MainActivity opens directly.
        start_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (MyApp.freewifi_data != null && MyApp.freewifi_data.size() > 0) {


                    if (MyApp.freewifi_data.get(0).check_ad_tapto_start.equals("admob")) {
                        if (AdManager3.mInterstitialAd.isLoaded()) {
                            AdManager3.mInterstitialAd.show();
                        } else {
                            Intent intent = new Intent(TapToStartActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                    } else if (MyApp.freewifi_data.get(0).check_ad_tapto_start.equals("fb")) {
                        // If the Facebook ad has not finished loading or failed, the tap goes
                        // straight to MainActivity instead of waiting.
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        } else {
                            Intent intent = new Intent(TapToStartActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                    } else if (MyApp.freewifi_data.get(0).check_ad_tapto_start.equals("apnxt")) {
                        if (appnextinterstitial.isAdLoaded()) {
                            appnextinterstitial.showAd();
                        } else {
                            Intent intent = new Intent(TapToStartActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                    } else if (MyApp.freewifi_data.get(0).check_ad_tapto_start.equals("off")) {
                        Intent intent = new Intent(TapToStartActivity.this, MainActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(TapToStartActivity.this, MainActivity.class);
                        startActivity(intent);
                    }

                } else {
                    Intent intent = new Intent(TapToStartActivity.this, MainActivity.class);
                    startActivity(intent);
                }

            }
        });
        // Opens the more-apps link from the first StartActivity.arrAdDataMain entry; any
        // exception, including an empty list or no app to handle the URI, shows the toast instead.
        more_app.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(StartActivity.arrAdDataMain.get(0).getMore_app()));
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "please connect internet connection", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Sends plain text through a system chooser; the message holds a store link built from
        // this app's package id, and any exception is dropped.
        share_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                            "My application name");
                    String shareMessage = "\nLet me recommend you this application\n\n";
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + "videoplayer.hdvideos.allformatvideos" + "\n\n";
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(sendIntent, "choose one"));
                } catch (Exception e) {
                }
            }
        });
        // Opens the store listing with flags that keep it out of this task's history and start it
        // as a separate document task; if nothing handles market:, the store web page is opened
        // instead.
        rate_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("market://details?id=videoplayer.hdvideos.allformatvideos");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=videoplayer.hdvideos.allformatvideos")));
                }
            }
        });

        // Opens the privacy policy URL from the first MyApp.arrAdDataStart entry; any exception,
        // such as an empty list or an unparsable URL, shows the toast.
        privacy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(MyApp.arrAdDataStart.get(0).privacy_policy));
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Please connect internet connection", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * POSTs this app's package name to the impression endpoint without blocking the caller; it is
     * only called from the AdMob interstitial's first impression, and a failure response is
     * ignored.
     */
    public void updateImpression() {

        String url = "http://ads.example/localadservice/updateimpression.php";

        RequestParams params = new RequestParams();
        params.put("packagename", mContext.getPackageName());

        client_updateImpression.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("ResponseImpression : ", response.toString());
                try {
                    // The response is re-parsed from its string form; a missing or non-numeric
                    // "success" key throws JSONException, which is logged and leaves
                    // success_impression unchanged.
                    JSONObject jsonObject = new JSONObject(String.valueOf(response));
                    success_impression = jsonObject.getInt("success");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }
}
