/*
 * Builds an exit screen that asks the user whether to leave, shows one native ad, and offers a
 * horizontal row of trending apps. Every ad choice comes from the first entry of
 * MyApp.freewifi_data: check_ad_native picks the native ad network (AdMob, Audience Network or
 * Appnext), and check_ad_adview_exit picks the interstitial network. onCreate wires the yes, no
 * and rate buttons first and then starts loading whichever ads the settings name. Tapping yes
 * shows the chosen interstitial if it has loaded, and that interstitial's close callback opens
 * thanku. If no interstitial is ready, yes opens thanku directly. The no button opens
 * TapToStartActivity, and the back key is ignored.
 */
package videoplayer.hdvideos.allformatvideos.Localad.T2SMain_Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.nativeads.MediaView;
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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import videoplayer.hdvideos.allformatvideos.Localad.Main_Manager.AdManager4;
import videoplayer.hdvideos.allformatvideos.R;

/**
 * The class implements View.OnClickListener, but its onClick is empty. The three buttons are
 * handled by their own anonymous listeners set in onCreate.
 */
public class AdViewExitActivity extends Activity implements View.OnClickListener {

    /**
     * Assigned only when the trending list is non-empty, so it stays null otherwise.
     */
    RecyclerView ad_recycle_view_treding;
    /**
     * Set to this in onCreate, and stays null until then. gotoAppStore uses it to start store
     * intents, and it is passed to the trending adapter.
     */
    private Context mContext;
    /**
     * Holds the Audience Network native ad so that onAdLoaded can ignore callbacks from any ad
     * object other than the current one.
     */
    private NativeAd nativeAd;
    private LinearLayout adView;
    private Button button;
    private MediaView mediaView;
    private NativeAdView nativeAdView;
    private ImageView imageView;
    private TextView textView;
    private RelativeLayout ad_view;
    LinearLayout appnext_nativ_container;
    private ArrayList<Object> viewArrayList;
    private TextView rating;
    private TextView description;
    /**
     * Looked up in onCreate before any AdMob load starts, because the load callback animates this
     * view.
     */
    private TemplateView1 admobnativetemplate1;
    TextView rate,no,yes;
    LottieAnimationView lotti;
    /**
     * Created only by appnext_inter, which onCreate calls only when the exit setting is "apnxt".
     * The yes handler touches it only in that same branch.
     */
    private Interstitial appnextinterstitial;

    /**
     * Initializes the Mobile Ads SDK with app_id from the first config entry, then builds a loader
     * for native_id. Nothing happens on failure; the template simply stays as the layout defines
     * it. The request uses default AdRequest options.
     */
    public void admob_native(){
        MobileAds.initialize(this, MyApp.freewifi_data.get(0).app_id);
        AdLoader adLoader = new AdLoader.Builder(this, MyApp.freewifi_data.get(0).native_id)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // Visibility is set before the fade starts so that the animation plays on
                        // a shown view. The ad is bound to the template afterwards.
                        findViewById(R.id.admobnativetemplate1).setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade);
                        admobnativetemplate1.startAnimation(animation);
                        // This resolves the same view already held in admobnativetemplate1.
                        TemplateView1 template = findViewById(R.id.admobnativetemplate1);
                        template.setNativeAd(unifiedNativeAd);
                    }
                })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Creates an Audience Network native ad for the fb_native2 placement and starts loading at
     * once. Only onAdLoaded acts. Errors, clicks and impressions are ignored, so on failure
     * native_ad_container stays empty.
     */
    public void loadNativeAd() {
        nativeAd = new NativeAd(this, MyApp.freewifi_data.get(0).fb_native2);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }
            @Override
            public void onError(Ad ad, AdError adError) {
            }
            @Override
            public void onAdLoaded(Ad ad) {
                // Skips a callback when the field has been cleared or replaced by a newer ad, so
                // an old load cannot bind into the views.
                if(nativeAd==null || nativeAd != ad){
                    return;
                }
                inflateAd(nativeAd);
            }
            @Override
            public void onAdClicked(Ad ad) {
            }
            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    private LinearLayout nativeAdContainer;

    /**
     * unregisterView drops any earlier view registration before new views are bound. The ad unit
     * is inflated with attach set to false and then added by hand, so its children exist in the
     * activity tree. The later activity-wide findViewById lookups rely on that attachment.
     */
    private void inflateAd(NativeAd nativeAd) {

        nativeAd.unregisterView();
        nativeAdContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // Add the Ad view into the Ad container.
        adView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, nativeAdContainer, false);
        nativeAdContainer.addView(adView);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade);
        adView.startAnimation(animation);
        // This is the same container as nativeAdContainer. Inserting at index 0 puts the AdChoices
        // view ahead of the ad unit.
        LinearLayout adChoicesContainer = findViewById(R.id.native_ad_container);
        AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);
        AdIconView nativeAdIcon = findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the call-to-action button are passed as clickable views. The media
        // and icon views are handed over separately in registerViewForInteraction.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * The view tree is built before the ad is requested: the inflated unit is wrapped in a
     * NativeAdView, added to the container, and the container is hidden until a load succeeds.
     * setViews must run after addView, because it finds the child views through the activity. Any
     * exception is printed and leaves the container hidden.
     */
    private void loadAppnextnative(){
        try {
            appnext_nativ_container = findViewById(R.id.appnext_nativ_container);
            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
            ad_view = (RelativeLayout) inflater.inflate(R.layout.appnext_nativ_ad_unit, appnext_nativ_container, false);
            final NativeAdView nativeAdView1 = new NativeAdView(AdViewExitActivity.this);
            nativeAdView1.addView(ad_view);
            appnext_nativ_container.addView(nativeAdView1);
            appnext_nativ_container.setVisibility(View.GONE);
            setViews();
            // This local Appnext ad shadows the nativeAd field, which stays the Audience Network
            // type.
            final com.appnext.nativeads.NativeAd nativeAd = new com.appnext.nativeads.NativeAd(AdViewExitActivity.this, MyApp.freewifi_data.get(0).apnxt_native_id);
            nativeAd.setPrivacyPolicyColor(0);
            nativeAd.setAdListener(new com.appnext.nativeads.NativeAdListener() {
                @Override
                public void onAdLoaded(com.appnext.nativeads.NativeAd ad, AppnextAdCreativeType creativeType) {
                    super.onAdLoaded(ad, creativeType);
                    // The container is revealed only here, so a failed load keeps it hidden.
                    appnext_nativ_container.setVisibility(View.VISIBLE);
                    // Fills the views cached by setViews. If setViews had not run, these fields
                    // would be null.
                    ad.downloadAndDisplayImage(imageView, ad.getIconURL());
                    textView.setText(ad.getAdTitle());
                    ad.setMediaView(mediaView);
                    rating.setText(ad.getStoreRating());
                    description.setText(ad.getAdDescription());
                    // The whole wrapper view is registered as clickable, then set as the ad's
                    // view.
                    ad.registerClickableViews(nativeAdView1);
                    ad.setNativeAdView(nativeAdView1);
                }

                @Override
                public void onAdClicked(com.appnext.nativeads.NativeAd ad) {
                    super.onAdClicked(ad);
                }

                @Override
                public void onError(com.appnext.nativeads.NativeAd ad, AppnextError error) {
                    super.onError(ad, error);
                }

                @Override
                public void adImpression(com.appnext.nativeads.NativeAd ad) {
                    super.adImpression(ad);
                }
            });
            // Requests all creative types, uses static-only caching, and asks for short,
            // low-quality video.
            NativeAdRequest nativeAdRequest = new NativeAdRequest();
            nativeAdRequest.setCachingPolicy(NativeAdRequest.CachingPolicy.STATIC_ONLY);
            nativeAdRequest.setCreativeType(NativeAdRequest.CreativeType.ALL);
            nativeAdRequest.setVideoLength(NativeAdRequest.VideoLength.SHORT);
            nativeAdRequest.setVideoQuality(NativeAdRequest.VideoQuality.LOW);
            nativeAd.loadAd(nativeAdRequest);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Caches references to the Appnext ad unit's child views. It is valid only after that unit has
     * been added to the activity.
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
     * Creates an Audience Network interstitial for the fb_inter4 placement and starts loading it
     * right away, so it may be ready by the time yes is tapped. Any exception during setup is
     * swallowed without a log.
     */
    public void loadfbinter() {
        interstitialAd = new InterstitialAd(AdViewExitActivity.this, MyApp.freewifi_data.get(0).fb_inter4);
        try {
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Dismissing the ad is what moves the user on to thanku. The ad is then
                    // reloaded so that a later yes can show it again.
                    Intent intent = new Intent(AdViewExitActivity.this, thanku.class);
                    startActivity(intent);
                    interstitialAd.loadAd();
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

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
     * This mirrors loadfbinter for Appnext using apnxt_inter_id. The close callback opens thanku
     * and reloads, and setup exceptions are printed.
     */
    public void appnext_inter(){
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
                    Intent intent = new Intent(AdViewExitActivity.this, thanku.class);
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
                public void adLoaded(String bannerId, AppnextAdCreativeType creativeType) {

                }
            });
            appnextinterstitial.loadAd();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sets up the list only when StartActivity.arrTrendingApps is non-null and non-empty. A grid
     * with a span count of 1 and horizontal orientation gives a single row that scrolls sideways.
     */
    private void showTrendingApps() {
        boolean isTrendingEnabled = false;
        if (StartActivity.arrTrendingApps != null) {
            if (StartActivity.arrTrendingApps.size() > 0) {
                isTrendingEnabled = true;
            }
        }
        if (isTrendingEnabled) {
            ad_recycle_view_treding = findViewById(R.id.ad_recycle_view_trending);
            ad_recycle_view_treding.setHasFixedSize(true);
            // With layout frozen, RecyclerView defers layout requests and ignores scroll calls
            // until it is unfrozen.
            ad_recycle_view_treding.setLayoutFrozen(true);
            GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ad_recycle_view_treding.setLayoutManager(layoutManager);
            AdViewAdapter_Tredingapp adapter_tredingapp = new AdViewAdapter_Tredingapp(mContext, StartActivity.arrTrendingApps);
            ad_recycle_view_treding.setAdapter(adapter_tredingapp);
            // Click positions index straight into StartActivity.arrTrendingApps. This works
            // because the adapter was built on that same list object.
            ItemClickSupport.addTo(ad_recycle_view_treding)
                    .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                        @Override
                        public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                            gotoAppStore(StartActivity.arrTrendingApps.get(position).getApp_name(), StartActivity.arrTrendingApps.get(position).getPackage_name());
                        }
                    });
        }
    }

    /**
     * Tries the market scheme first. If no activity handles it, it falls back to the web store
     * page. If that second start also fails, the exception leaves this method.
     */
    private void gotoAppStore(String appname, String packagename) {
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename)));
        } catch (android.content.ActivityNotFoundException anfe) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packagename)));
        }
    }

    /**
     * The steps run in this order: layout, context, view lookups, trending row (with errors
     * caught), button listeners, then ad loading. If the config list is null or empty, no ads
     * load, but all three buttons still work.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adview_layout_exit);
        mContext = this;
        admobnativetemplate1 = findViewById(R.id.admobnativetemplate1);
        lotti = findViewById(R.id.lotti);
        yes= findViewById(R.id.yes);
        rate= findViewById(R.id.rate);
        no= findViewById(R.id.no);
        try {
            showTrendingApps();
        }catch (Exception e){
            e.printStackTrace();
        }

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each network branch shows its interstitial only if it has loaded, and then
                // relies on that ad's close callback to open thanku. For example, with
                // check_ad_adview_exit set to "fb" and no ad loaded yet, thanku opens immediately.
                if(MyApp.freewifi_data!=null && MyApp.freewifi_data.size()>0) {
                    if (MyApp.freewifi_data.get(0).check_ad_adview_exit.equals("admob")) {
                        // The close listener that leads to thanku for this interstitial is
                        // installed in onCreate under the same "admob" setting.
                        if (AdManager4.mInterstitialAd.isLoaded()) {
                            AdManager4.mInterstitialAd.show();
                        } else{
                            Intent intent1 = new Intent(AdViewExitActivity.this, thanku.class);
                            startActivity(intent1);
                        }
                    } else if (MyApp.freewifi_data.get(0).check_ad_adview_exit.equals("fb")) {
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        }else {
                            Intent intent1 = new Intent(AdViewExitActivity.this, thanku.class);
                            startActivity(intent1);
                        }
                    } else if (MyApp.freewifi_data.get(0).check_ad_adview_exit.equals("apnxt")) {
                        // appnextinterstitial is non-null here because onCreate calls
                        // appnext_inter under the same "apnxt" setting.
                        if (appnextinterstitial.isAdLoaded()){
                            appnextinterstitial.showAd();
                        }else {
                            Intent intent1 = new Intent(AdViewExitActivity.this, thanku.class);
                            startActivity(intent1);
                        }
                    }else if (MyApp.freewifi_data.get(0).check_ad_adview_exit.equals("off")) { //off Ad
                        Intent intent1 = new Intent(AdViewExitActivity.this, thanku.class);
                        startActivity(intent1);
                    }else {
                        Intent intent1 = new Intent(AdViewExitActivity.this, thanku.class);
                        startActivity(intent1);
                    }
                } else {
                    Intent intent1 = new Intent(AdViewExitActivity.this, thanku.class);
                    startActivity(intent1);
                }
            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens this app's own store listing. NO_HISTORY keeps the store activity out of
                // the back stack once it is left. NEW_DOCUMENT with MULTIPLE_TASK opens it as a
                // separate task each time.
                Uri uri = Uri.parse("market://details?id=videoplayer.hdvideos.allformatvideos");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + "videoplayer.hdvideos.allformatvideos")));
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                // Starts TapToStartActivity but does not finish this activity.
                Intent intent2 = new Intent(AdViewExitActivity.this, TapToStartActivity.class);
                startActivity(intent2);
            }
        });

        // The native and exit settings are read independently. Each check compares against a
        // single value, so at most one native loader and one interstitial loader run. A value
        // outside the listed ones loads nothing for that slot.
        if(MyApp.freewifi_data!=null && MyApp.freewifi_data.size()>0) {
            if (MyApp.freewifi_data.get(0).check_ad_native.equals("admob")) {
                admob_native();
            }

            if (MyApp.freewifi_data.get(0).check_ad_native.equals("fb")) {
                loadNativeAd();
            }

            if (MyApp.freewifi_data.get(0).check_ad_native.equals("apnxt")) {
                loadAppnextnative();
            }

            if (MyApp.freewifi_data.get(0).check_ad_adview_exit.equals("admob")) {
                // Replaces any earlier listener on the shared AdManager4 interstitial, so that
                // closing it from this screen opens thanku and then requests a fresh ad.
                AdManager4.mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(AdViewExitActivity.this, thanku.class);
                        startActivity(intent);
                        AdManager4.requestNewInterstitial();
                    }
                });
            }

            if (MyApp.freewifi_data.get(0).check_ad_adview_exit.equals("fb")) {
                loadfbinter();
            }

            if(MyApp.freewifi_data.get(0).check_ad_adview_exit.equals("apnxt")){
                appnext_inter();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Left empty so the back key does nothing. The user must leave through yes or no.
     */
    @Override
    public void onBackPressed() {

    }
    @Override
    public void onClick(View view) {
    }

    /**
     * Binds icons and names from StartActivity.arrAdDataMain, and reads the list at bind time and
     * count time. Any change to that list therefore needs a notify call on the adapter.
     */
    public class AdViewAdapter_Start extends RecyclerView.Adapter<AdViewHolderView> {
        Context context;

        public AdViewAdapter_Start(Context context) {
            this.context = context;
        }

        @Override
        public AdViewHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adview_listitem_horizontal, parent, false);
            return new AdViewHolderView(v);
        }

        @Override
        public void onBindViewHolder(AdViewHolderView holder, int position) {
            // Any exception while binding is swallowed, which can leave a row only partly filled.
            try {
                Picasso.with(context).load(StartActivity.arrAdDataMain.get(position).getApp_icon()).into(holder.appicon);
                holder.appname.setText(StartActivity.arrAdDataMain.get(position).getApp_name());
                // setTextSize with a plain float uses sp units. The selected state lets a
                // marquee-ellipsized TextView scroll.
                holder.appname.setTextSize(11);
                holder.appname.setSelected(true);
            } catch (Exception e) {
            }
        }

        @Override
        public int getItemCount() {
            return StartActivity.arrAdDataMain.size();
        }
    }

    /**
     * Shows icons only, read from MyApp.arrAdDataStart. The constructor has package-level access.
     */
    public class AdViewAdapter extends RecyclerView.Adapter<AdViewHolderView> {
        Context context;

        AdViewAdapter(Context context) {
            this.context = context;
        }

        @Override
        public AdViewHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adview_listitem_exit, parent,
                            false);
            return new AdViewHolderView(v);
        }

        @Override
        public void onBindViewHolder(AdViewHolderView holder, int position) {
            try {
                // A failed or throwing load is swallowed, and the icon view keeps whatever it held
                // before.
                Picasso.with(context).load(MyApp.arrAdDataStart.get(position).getApp_icon()).into(holder.appicon);
            } catch (Exception e) {
            }
        }

        @Override
        public int getItemCount() {
            return MyApp.arrAdDataStart.size();
        }
    }

    /**
     * Keeps a reference to the list it is given rather than a copy of its own. showTrendingApps
     * passes StartActivity.arrTrendingApps itself, so click positions line up with bound rows.
     */
    public class AdViewAdapter_Tredingapp extends RecyclerView.Adapter<AdViewHolderView> {
        ArrayList<StartActivity.AdDataTrending> treding_data;
        Context context;

        public AdViewAdapter_Tredingapp(Context context, ArrayList<StartActivity.AdDataTrending> treding_data) {
            this.treding_data = treding_data;
            this.context = context;
        }

        @Override
        public AdViewHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adview_listitem_exit, parent, false);
            return new AdViewHolderView(v);
        }

        @Override
        public void onBindViewHolder(AdViewHolderView holder, int position) {
            // This lookup sits outside the try, so an out-of-range position throws. Only the
            // Picasso load and the text setting are guarded.
            StartActivity.AdDataTrending adDataTrending = treding_data.get(position);
            try {
                Picasso.with(context).load(adDataTrending.getApp_icon()).into(holder.appicon);
                holder.appname.setText(adDataTrending.getApp_name());
                holder.appname.setSelected(true);
            } catch (Exception e) {
            }
        }

        @Override
        public int getItemCount() {
            return treding_data.size();
        }
    }
}
