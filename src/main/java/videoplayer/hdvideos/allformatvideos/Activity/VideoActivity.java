/*
 * Lists videos, either every video or only those in one folder, and plays the tapped one in
 * VideoPlayActivity, sometimes after an interstitial ad. onCreate sets up the ads that fields of
 * the first MyApp.freewifi_data entry ask for, reads the folder path and name extras, then runs
 * getAllVideos on a worker thread, which fills the ListView through Sax_Hot_Player_VideoAdapter. A
 * tap stores its position in selectedIndex. If an interstitial is shown, that ad's close callback
 * later reads the field and starts playback; otherwise playback starts at once. On API 25 and
 * above the player starts only when the app may write system settings; otherwise the user is sent
 * to that settings page. A long press opens a contextual action mode that collects checked videos
 * in videoSelected, for a details dialog or a background delete.
 */
package videoplayer.hdvideos.allformatvideos.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import videoplayer.hdvideos.allformatvideos.Adapter.Sax_Hot_Player_VideoAdapter;
import videoplayer.hdvideos.allformatvideos.Localad.Main_Manager.AdManager5;
import videoplayer.hdvideos.allformatvideos.Localad.T2SMain_Activity.MyApp;
import videoplayer.hdvideos.allformatvideos.Model.Video;
import videoplayer.hdvideos.allformatvideos.R;
import videoplayer.hdvideos.allformatvideos.Utils.TheUtility;
import videoplayer.hdvideos.allformatvideos.Utils.VideoandFoldersUtility;

/**
 * Screen state lives in fields that the list callbacks, ad callbacks and background tasks all read
 * and write. Every one of them runs on the main thread except the two doInBackground bodies.
 */
public class VideoActivity extends AppCompatActivity {
    /**
     * Set only when the delete menu item is tapped. DeleteVideos uses it to close the contextual
     * bar after deleting, and onPause uses it to close the bar. It stays null until the first
     * delete.
     */
    private ActionMode actionMode;
    private LinearLayout adView;
    int ad_sr;
    private TemplateView admobnativetemplate;
    private Interstitial appnextinterstitial;
    private BannerView bannerView1;
    /**
     * Rebuilt for each launch. The bundle is put under the extra "video_info" and carries
     * "video_index" and "video_list" for VideoPlayActivity.
     */
    public Bundle bundle;
    private Handler handler;
    Intent intent;
    /**
     * Created in loadfbinter. Its dismiss callback starts playback and then loads a new ad, so a
     * later tap can show one again.
     */
    private InterstitialAd interstitialAd;
    private ListView listView;
    private String name;
    private NativeAdLayout nativeAdLayout;
    private NativeBannerAd nativeBannerAd;
    private String path;
    /**
     * Position of the last tapped row. It is written before any ad is shown, because the ad close
     * callbacks run later and need it to start the right video.
     */
    int selectedIndex;
    private Sax_Hot_Player_VideoAdapter saxHotPlayerVideoAdapter;
    private Runnable runnable = new NoOpRunnable(this);
    /**
     * Videos checked in the current contextual action mode, in the order they were checked. It is
     * cleared when a new mode is created and handed whole to DeleteVideos.
     */
    private List<Video> videoSelected = new ArrayList<>();
    /**
     * Replaced by getAllVideos with the fetched list. The adapter is built from this list, and
     * every launch sends it as video_list with selectedIndex as the position into it.
     */
    private List<Video> videos = new ArrayList<>();

    /**
     * Builds the interstitial from the fb_inter5 id and starts loading it. Construction sits
     * outside the try, so only exceptions from setting the listener or loading are swallowed. The
     * error and load callbacks are empty, so a failed load just leaves isAdLoaded false, and taps
     * then start playback directly.
     */
    public void loadfbinter() {
        // freewifi_data must hold at least one entry here; onCreate calls this only when its size
        // is above 0.
        this.interstitialAd = new InterstitialAd(this, MyApp.freewifi_data.get(0).fb_inter5);
        try {
            this.interstitialAd.setAdListener(new InterstitialAdListener() {
                public void onInterstitialDisplayed(Ad ad) {
                }

                public void onAdClicked(Ad ad) {
                }

                public void onLoggingImpression(Ad ad) {
                }

                // Playback starts here, after the ad closes, using the selectedIndex stored by the
                // tap. Below API 25 (N_MR1) nothing is checked. From API 25 on, the player starts
                // only if Settings.System.canWrite is true; otherwise the user is sent to this
                // app's write-settings page with request code 0.
                public void onInterstitialDismissed(Ad ad) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                        VideoActivity.this.intent = new Intent(VideoActivity.this, VideoPlayActivity.class);
                        VideoActivity.this.bundle = new Bundle();
                        VideoActivity.this.bundle.putInt("video_index", VideoActivity.this.selectedIndex);
                        VideoActivity.this.bundle.putSerializable("video_list", (Serializable) VideoActivity.this.videos);
                        VideoActivity.this.intent.putExtra("video_info", VideoActivity.this.bundle);
                        VideoActivity.this.startActivity(VideoActivity.this.intent);
                    } else if (Settings.System.canWrite(VideoActivity.this)) {
                        VideoActivity.this.intent = new Intent(VideoActivity.this, VideoPlayActivity.class);
                        VideoActivity.this.bundle = new Bundle();
                        VideoActivity.this.bundle.putInt("video_index", VideoActivity.this.selectedIndex);
                        VideoActivity.this.bundle.putSerializable("video_list", (Serializable) VideoActivity.this.videos);
                        VideoActivity.this.intent.putExtra("video_info", VideoActivity.this.bundle);
                        VideoActivity.this.startActivity(VideoActivity.this.intent);
                    } else {
                        Toast.makeText(VideoActivity.this, "Permission is required", Toast.LENGTH_SHORT).show();
                        // Coming back from this page lands in onActivityResult, which only shows a
                        // toast if the grant is still missing. The video is not started, so the
                        // user has to tap it again.
                        Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                        intent.setData(Uri.parse("package:" + VideoActivity.this.getPackageName()));
                        VideoActivity.this.startActivityForResult(intent, 0);
                    }
                    // Runs after every dismissal, whichever branch ran above, so a later tap can
                    // find a loaded ad.
                    VideoActivity.this.interstitialAd.loadAd();
                }

                public void onError(Ad ad, AdError adError) {
                }

                public void onAdLoaded(Ad ad) {
                }
            });
            this.interstitialAd.loadAd();
        } catch (Exception unused) {
        }
    }

    /**
     * Same flow as loadfbinter, for the com.appnext Interstitial with apnxt_inter_id. The close
     * callback repeats the same playback launch and then requests a new ad; load errors are only
     * written to the log.
     */
    public void appnext_inter() {
        this.appnextinterstitial = new Interstitial(this, MyApp.freewifi_data.get(0).apnxt_inter_id);
        try {
            this.appnextinterstitial.setOnAdClickedCallback(new OnAdClicked() {
                public void adClicked() {
                }
            });
            this.appnextinterstitial.setOnAdClosedCallback(new OnAdClosed() {
                public void onAdClosed() {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                        VideoActivity.this.intent = new Intent(VideoActivity.this, VideoPlayActivity.class);
                        VideoActivity.this.bundle = new Bundle();
                        VideoActivity.this.bundle.putInt("video_index", VideoActivity.this.selectedIndex);
                        VideoActivity.this.bundle.putSerializable("video_list", (Serializable) VideoActivity.this.videos);
                        VideoActivity.this.intent.putExtra("video_info", VideoActivity.this.bundle);
                        VideoActivity.this.startActivity(VideoActivity.this.intent);
                    } else if (Settings.System.canWrite(VideoActivity.this)) {
                        VideoActivity.this.intent = new Intent(VideoActivity.this, VideoPlayActivity.class);
                        VideoActivity.this.bundle = new Bundle();
                        VideoActivity.this.bundle.putInt("video_index", VideoActivity.this.selectedIndex);
                        VideoActivity.this.bundle.putSerializable("video_list", (Serializable) VideoActivity.this.videos);
                        VideoActivity.this.intent.putExtra("video_info", VideoActivity.this.bundle);
                        VideoActivity.this.startActivity(VideoActivity.this.intent);
                    } else {
                        Toast.makeText(VideoActivity.this, "Permission is required", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                        intent.setData(Uri.parse("package:" + VideoActivity.this.getPackageName()));
                        VideoActivity.this.startActivityForResult(intent, 0);
                    }
                    // Requested again after each close, so isAdLoaded can be true on the next tap.
                    VideoActivity.this.appnextinterstitial.loadAd();
                }
            });
            this.appnextinterstitial.setOnAdErrorCallback(new OnAdError() {
                public void adError(String error) {
                    Log.e("loadError", error);
                }
            });
            this.appnextinterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                public void adLoaded(String bannerId, AppnextAdCreativeType creativeType) {
                    Log.e("loadfailed", "hkjdggfhj");
                }
            });
            // Loading starts only after all four callbacks are set, so an early load or error
            // still reaches them.
            this.appnextinterstitial.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back always opens MainActivity and finishes this screen, instead of returning to whatever
     * started it. The toolbar back icon goes through here as well.
     */
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * canWrite exists only from API 23. The only request that leads here is made in branches that
     * run on API 25 and above.
     */
    @SuppressLint({"NewApi"})
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!Settings.System.canWrite(this)) {
            Toast.makeText(this, "This permission is required.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the admobnativetemplate view with a native ad. The mobile ads SDK is initialised with
     * app_id, then an AdLoader for native_id hands each loaded ad to the template. No failure
     * listener is set, so on error the template keeps the visibility its layout gives it.
     */
    public void loadBanner() {
        MobileAds.initialize(this, MyApp.freewifi_data.get(0).app_id);
        new AdLoader.Builder(this, MyApp.freewifi_data.get(0).native_id).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The template is made visible only once an ad has arrived.
                VideoActivity.this.findViewById(R.id.admobnativetemplate).setVisibility(View.VISIBLE);
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                TemplateView templateView = VideoActivity.this.findViewById(R.id.admobnativetemplate);
                templateView.setStyles(styles);
                templateView.setNativeAd(unifiedNativeAd);
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Requests a native banner with the native_banner3 id. Only onAdLoaded does any work, passing
     * the ad to inflateAd.
     */
    public void loadnative_bannerad() {
        this.nativeBannerAd = new NativeBannerAd(this, MyApp.freewifi_data.get(0).native_banner3);
        this.nativeBannerAd.setAdListener(new NativeAdListener() {
            public void onLoggingImpression(Ad ad) {
            }

            public void onMediaDownloaded(Ad ad) {
            }

            public void onAdClicked(Ad ad) {
            }

            public void onError(Ad ad, AdError adError) {
            }

            public void onAdLoaded(Ad ad) {
                // Acts only when the callback is for the ad object held in the field, so a reply
                // for a replaced ad is not drawn.
                if (VideoActivity.this.nativeBannerAd != null && VideoActivity.this.nativeBannerAd == ad) {
                    VideoActivity.this.inflateAd(VideoActivity.this.nativeBannerAd);
                }
            }
        });
        this.nativeBannerAd.loadAd();
    }

    /**
     * Inflates native_banner_ad_layout into native_banner_ad_container and fills the title, social
     * context, sponsored label and call-to-action button from the ad. It then registers the
     * inflated view with the ad together with the icon view and the tappable views.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Detaches the ad from any views it was registered with before, so the registration at the
        // end of this method starts clean.
        nativeBannerAd.unregisterView();
        this.nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // With attachToRoot false, inflate returns the inflated row itself, which the cast to
        // LinearLayout needs; with true it would return the container. The row is then added to
        // the container by hand.
        this.adView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_banner_ad_layout, this.nativeAdLayout, false);
        this.nativeAdLayout.addView(this.adView);
        RelativeLayout adChoicesContainer = this.adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, this.nativeAdLayout);
        // Cleared first so the options view ends up as the only child, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = this.adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = this.adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = this.adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView adIconView = this.adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = this.adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE, so a missing call-to-action keeps its space in the row
        // instead of collapsing it.
        nativeAdCallToAction.setVisibility(!nativeBannerAd.hasCallToAction() ? View.INVISIBLE : View.VISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Only the title and the button are registered as tappable; the icon view is passed to
        // registerViewForInteraction as its own argument.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(this.adView, adIconView, clickableViews);
    }

    /**
     * Loads a BANNER-size ad into the banner1 view with apnxt_banner_id and makes the view visible
     * at once, before any ad arrives. An error shows a short "No ads" toast. Exceptions, such as
     * one from a null view, are printed and ignored.
     */
    public void appnext_banner() {
        try {
            this.bannerView1 = findViewById(R.id.banner1);
            this.bannerView1.setPlacementId(MyApp.freewifi_data.get(0).apnxt_banner_id);
            this.bannerView1.setBannerSize(BannerSize.BANNER);
            this.bannerView1.loadAd(new BannerAdRequest());
            this.bannerView1.setVisibility(View.VISIBLE);
            this.bannerView1.setBannerListener(new BannerListener() {
                public void onError(AppnextError appnextError) {
                    super.onError(appnextError);
                    Toast.makeText(VideoActivity.this.getApplicationContext(), "No ads", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters here. Ads and their close listeners are set up first. Then the path and name
     * extras are read before getAllVideos starts, because the background task reads those two
     * fields to choose which videos to fetch.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_folders);
        // With no config data, no ad is loaded or listened to, and every tap later starts playback
        // directly.
        if (MyApp.freewifi_data != null && MyApp.freewifi_data.size() > 0) {
            loadfbinter();
            appnext_inter();
            // The interstitial held by AdManager5 gets a listener for this screen. Its close
            // handler launches the player with selectedIndex and then asks for a new interstitial.
            AdManager5.mInterstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                }

                public void onAdClosed() {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                        VideoActivity.this.intent = new Intent(VideoActivity.this, VideoPlayActivity.class);
                        VideoActivity.this.bundle = new Bundle();
                        VideoActivity.this.bundle.putInt("video_index", VideoActivity.this.selectedIndex);
                        VideoActivity.this.bundle.putSerializable("video_list", (Serializable) VideoActivity.this.videos);
                        VideoActivity.this.intent.putExtra("video_info", VideoActivity.this.bundle);
                        VideoActivity.this.startActivity(VideoActivity.this.intent);
                    } else if (Settings.System.canWrite(VideoActivity.this)) {
                        VideoActivity.this.intent = new Intent(VideoActivity.this, VideoPlayActivity.class);
                        VideoActivity.this.bundle = new Bundle();
                        VideoActivity.this.bundle.putInt("video_index", VideoActivity.this.selectedIndex);
                        VideoActivity.this.bundle.putSerializable("video_list", (Serializable) VideoActivity.this.videos);
                        VideoActivity.this.intent.putExtra("video_info", VideoActivity.this.bundle);
                        VideoActivity.this.startActivity(VideoActivity.this.intent);
                    } else {
                        Toast.makeText(VideoActivity.this, "Permission is required", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                        intent.setData(Uri.parse("package:" + VideoActivity.this.getPackageName()));
                        VideoActivity.this.startActivityForResult(intent, 0);
                    }
                    AdManager5.requestNewInterstitial();
                }
            });
            // check_ad_banner picks the banner source. The three values differ, so at most one if
            // matches, and any other value shows no banner.
            if (MyApp.freewifi_data.get(0).check_ad_banner.equals("admob")) {
                loadBanner();
            }
            if (MyApp.freewifi_data.get(0).check_ad_banner.equals("fb")) {
                loadnative_bannerad();
            }
            if (MyApp.freewifi_data.get(0).check_ad_banner.equals("apnxt")) {
                appnext_banner();
            }
        }
        // Either extra may be missing. When both path and name stay null, getAllVideos fetches
        // every video and onResume titles the screen "All Videos".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.path = extras.getString("path");
            this.name = extras.getString("name");
        }
        findViewById(R.id.ic_back).setOnClickListener(new BackClickListener());
        this.listView = findViewById(R.id.listview);
        if (this.name != null) {
            setTitle(this.name);
        }
        // Runs off the main thread; the list stays empty until onPostExecute installs the adapter.
        new getAllVideos(this).execute();
        this.listView.setOnItemClickListener(new ItemClickListener());
        // In modal multiple-choice mode, a long press starts the contextual action mode handled
        // by MultiChoiceListener.
        this.listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        this.listView.setMultiChoiceModeListener(new MultiChoiceListener(this));
    }

    /**
     * Loads the video list on a worker thread and installs the adapter on the main thread;
     * doInBackground and onPostExecute only forward to the named helpers. It keeps its own
     * reference to the activity and writes the activity's fields through it.
     */
    private class getAllVideos extends AsyncTask<Void, Void, Void> {
        final VideoActivity activity;

        private getAllVideos(VideoActivity videoActivity) {
            this.activity = videoActivity;
        }

        /**
         * Assigns videos on the worker thread. The main thread reads the list only after this
         * returns, when onPostExecute builds the adapter from it.
         */
        protected Void loadVideosInBackground(Void... voidArr) {
            // Every video is fetched only when both extras are missing. If either one is present,
            // the folder query runs with path, even when only name was given.
            if (this.activity.path == null && this.activity.name == null) {
                this.activity.videos = new VideoandFoldersUtility(this.activity).fetchAllVideos();
            } else {
                this.activity.videos = new VideoandFoldersUtility(this.activity).fetchVideosByFolder(this.activity.path);
            }
            return null;
        }

        protected void onVideosLoaded(Void voidR) {
            // The adapter exists only from this point on, and the action mode callbacks and
            // DeleteVideos all call into it.
            this.activity.saxHotPlayerVideoAdapter = new Sax_Hot_Player_VideoAdapter(this.activity, this.activity.videos);
            this.activity.listView.setAdapter(this.activity.saxHotPlayerVideoAdapter);
            super.onPostExecute(voidR);
        }

        protected Void doInBackground(Void... voidArr) {
            return loadVideosInBackground(voidArr);
        }

        protected void onPostExecute(Void voidResult) {
            onVideosLoaded(voidResult);
        }
    }

    /**
     * Deletes the checked videos on a worker thread. Then, on the main thread, it removes them
     * from the adapter, refreshes the list and closes the contextual bar. It depends on actionMode
     * having been stored when delete was tapped.
     */
    private class DeleteVideos extends AsyncTask<Void, Void, Void> {
        private DeleteVideos() {
        }

        protected Void deleteSelectedVideos(Void... voidArr) {
            // The whole selection goes to the utility in one call, on the worker thread.
            new VideoandFoldersUtility(VideoActivity.this).deleteVideos(VideoActivity.this.videoSelected);
            return null;
        }

        protected void onDeletionFinished(Void voidR) {
            // The adapter is updated only after the storage call has returned, so rows disappear
            // once the deletion has finished.
            VideoActivity.this.saxHotPlayerVideoAdapter.deleteVideo(VideoActivity.this.videoSelected);
            VideoActivity.this.saxHotPlayerVideoAdapter.notifyDataSetChanged();
            // Finishing the mode makes the framework call onDestroyActionMode, which ends the
            // adapter's selection state.
            VideoActivity.this.actionMode.finish();
            super.onPostExecute(voidR);
        }

        protected Void doInBackground(Void... voidArr) {
            return deleteSelectedVideos(voidArr);
        }

        protected void onPostExecute(Void voidResult) {
            onDeletionFinished(voidResult);
        }
    }

    /**
     * Closes the contextual bar held in actionMode, if one was ever stored, before the screen
     * pauses.
     */
    public void onPause() {
        if (this.actionMode != null) {
            this.actionMode.finish();
        }
        super.onPause();
    }

    /**
     * Sets the title each time the screen returns, falling back to "All Videos" when no folder
     * name was passed.
     */
    public void onResume() {
        if (this.name != null) {
            setTitle(this.name);
        } else {
            setTitle("All Videos");
        }
        super.onResume();
    }

    /**
     * Routes the back icon through onBackPressed, so both ways of going back open MainActivity.
     */
    class BackClickListener implements View.OnClickListener {
        BackClickListener() {
        }

        public void onClick(View view) {
            VideoActivity.this.onBackPressed();
        }
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {
        ItemClickListener() {
        }

        /**
         * Records the tapped position, then picks the ad path from check_ad_videoactivity. For
         * "admob", "fb" and "apnxt" it shows that interstitial when one is loaded, and playback
         * then starts in its close callback; otherwise playback starts at once. "off", any other
         * value and missing config data also start playback at once. Example: with "fb" and no
         * loaded ad, tapping row 3 starts the player at index 3 directly.
         */
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            VideoActivity.this.selectedIndex = position;
            VideoActivity.this.ad_sr = 0;
            // No config data means onCreate loaded no ads, so the player starts without one.
            if (MyApp.freewifi_data == null || MyApp.freewifi_data.size() <= 0) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                    VideoActivity.this.intent = new Intent(VideoActivity.this, VideoPlayActivity.class);
                    VideoActivity.this.bundle = new Bundle();
                    VideoActivity.this.bundle.putInt("video_index", VideoActivity.this.selectedIndex);
                    VideoActivity.this.bundle.putSerializable("video_list", (Serializable) VideoActivity.this.videos);
                    VideoActivity.this.intent.putExtra("video_info", VideoActivity.this.bundle);
                    VideoActivity.this.startActivity(VideoActivity.this.intent);
                } else if (Settings.System.canWrite(VideoActivity.this)) {
                    VideoActivity.this.intent = new Intent(VideoActivity.this, VideoPlayActivity.class);
                    VideoActivity.this.bundle = new Bundle();
                    VideoActivity.this.bundle.putInt("video_index", VideoActivity.this.selectedIndex);
                    VideoActivity.this.bundle.putSerializable("video_list", (Serializable) VideoActivity.this.videos);
                    VideoActivity.this.intent.putExtra("video_info", VideoActivity.this.bundle);
                    VideoActivity.this.startActivity(VideoActivity.this.intent);
                } else {
                    Toast.makeText(VideoActivity.this, "Permission is required", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                    intent.setData(Uri.parse("package:" + VideoActivity.this.getPackageName()));
                    VideoActivity.this.startActivityForResult(intent, 0);
                }
            } else if (MyApp.freewifi_data.get(0).check_ad_videoactivity.equals("admob")) {
                // When the ad is shown, playback waits for the onAdClosed listener set up in
                // onCreate.
                if (AdManager5.mInterstitialAd.isLoaded()) {
                    AdManager5.mInterstitialAd.show();
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                        VideoActivity.this.intent = new Intent(VideoActivity.this, VideoPlayActivity.class);
                        VideoActivity.this.bundle = new Bundle();
                        VideoActivity.this.bundle.putInt("video_index", VideoActivity.this.selectedIndex);
                        VideoActivity.this.bundle.putSerializable("video_list", (Serializable) VideoActivity.this.videos);
                        VideoActivity.this.intent.putExtra("video_info", VideoActivity.this.bundle);
                        VideoActivity.this.startActivity(VideoActivity.this.intent);
                    } else if (Settings.System.canWrite(VideoActivity.this)) {
                        VideoActivity.this.intent = new Intent(VideoActivity.this, VideoPlayActivity.class);
                        VideoActivity.this.bundle = new Bundle();
                        VideoActivity.this.bundle.putInt("video_index", VideoActivity.this.selectedIndex);
                        VideoActivity.this.bundle.putSerializable("video_list", (Serializable) VideoActivity.this.videos);
                        VideoActivity.this.intent.putExtra("video_info", VideoActivity.this.bundle);
                        VideoActivity.this.startActivity(VideoActivity.this.intent);
                    } else {
                        Toast.makeText(VideoActivity.this, "Permission is required", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                        intent.setData(Uri.parse("package:" + VideoActivity.this.getPackageName()));
                        VideoActivity.this.startActivityForResult(intent, 0);
                    }
                    // On a direct launch a new interstitial is requested here; when an ad was
                    // shown, onAdClosed requests it instead.
                    AdManager5.requestNewInterstitial();
                }
            } else if (MyApp.freewifi_data.get(0).check_ad_videoactivity.equals("fb")) {
                // On a direct launch in this branch no new fb ad is requested; a fresh one is
                // loaded only after a shown ad is dismissed.
                if (VideoActivity.this.interstitialAd == null || !VideoActivity.this.interstitialAd.isAdLoaded()) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                        VideoActivity.this.intent = new Intent(VideoActivity.this, VideoPlayActivity.class);
                        VideoActivity.this.bundle = new Bundle();
                        VideoActivity.this.bundle.putInt("video_index", VideoActivity.this.selectedIndex);
                        VideoActivity.this.bundle.putSerializable("video_list", (Serializable) VideoActivity.this.videos);
                        VideoActivity.this.intent.putExtra("video_info", VideoActivity.this.bundle);
                        VideoActivity.this.startActivity(VideoActivity.this.intent);
                    } else if (Settings.System.canWrite(VideoActivity.this)) {
                        VideoActivity.this.intent = new Intent(VideoActivity.this, VideoPlayActivity.class);
                        VideoActivity.this.bundle = new Bundle();
                        VideoActivity.this.bundle.putInt("video_index", VideoActivity.this.selectedIndex);
                        VideoActivity.this.bundle.putSerializable("video_list", (Serializable) VideoActivity.this.videos);
                        VideoActivity.this.intent.putExtra("video_info", VideoActivity.this.bundle);
                        VideoActivity.this.startActivity(VideoActivity.this.intent);
                    } else {
                        Toast.makeText(VideoActivity.this, "Permission is required", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                        intent.setData(Uri.parse("package:" + VideoActivity.this.getPackageName()));
                        VideoActivity.this.startActivityForResult(intent, 0);
                    }
                } else {
                    VideoActivity.this.interstitialAd.show();
                }
            } else if (MyApp.freewifi_data.get(0).check_ad_videoactivity.equals("apnxt")) {
                // Config data being present means onCreate already ran appnext_inter, so the field
                // is set here.
                if (VideoActivity.this.appnextinterstitial.isAdLoaded()) {
                    VideoActivity.this.appnextinterstitial.showAd();
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                    VideoActivity.this.intent = new Intent(VideoActivity.this, VideoPlayActivity.class);
                    VideoActivity.this.bundle = new Bundle();
                    VideoActivity.this.bundle.putInt("video_index", VideoActivity.this.selectedIndex);
                    VideoActivity.this.bundle.putSerializable("video_list", (Serializable) VideoActivity.this.videos);
                    VideoActivity.this.intent.putExtra("video_info", VideoActivity.this.bundle);
                    VideoActivity.this.startActivity(VideoActivity.this.intent);
                } else if (Settings.System.canWrite(VideoActivity.this)) {
                    VideoActivity.this.intent = new Intent(VideoActivity.this, VideoPlayActivity.class);
                    VideoActivity.this.bundle = new Bundle();
                    VideoActivity.this.bundle.putInt("video_index", VideoActivity.this.selectedIndex);
                    VideoActivity.this.bundle.putSerializable("video_list", (Serializable) VideoActivity.this.videos);
                    VideoActivity.this.intent.putExtra("video_info", VideoActivity.this.bundle);
                    VideoActivity.this.startActivity(VideoActivity.this.intent);
                } else {
                    Toast.makeText(VideoActivity.this, "Permission is required", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                    intent.setData(Uri.parse("package:" + VideoActivity.this.getPackageName()));
                    VideoActivity.this.startActivityForResult(intent, 0);
                }
            } else if (MyApp.freewifi_data.get(0).check_ad_videoactivity.equals("off")) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                    VideoActivity.this.intent = new Intent(VideoActivity.this, VideoPlayActivity.class);
                    VideoActivity.this.bundle = new Bundle();
                    VideoActivity.this.bundle.putInt("video_index", VideoActivity.this.selectedIndex);
                    VideoActivity.this.bundle.putSerializable("video_list", (Serializable) VideoActivity.this.videos);
                    VideoActivity.this.intent.putExtra("video_info", VideoActivity.this.bundle);
                    VideoActivity.this.startActivity(VideoActivity.this.intent);
                } else if (Settings.System.canWrite(VideoActivity.this)) {
                    VideoActivity.this.intent = new Intent(VideoActivity.this, VideoPlayActivity.class);
                    VideoActivity.this.bundle = new Bundle();
                    VideoActivity.this.bundle.putInt("video_index", VideoActivity.this.selectedIndex);
                    VideoActivity.this.bundle.putSerializable("video_list", (Serializable) VideoActivity.this.videos);
                    VideoActivity.this.intent.putExtra("video_info", VideoActivity.this.bundle);
                    VideoActivity.this.startActivity(VideoActivity.this.intent);
                } else {
                    Toast.makeText(VideoActivity.this, "Permission is required", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                    intent.setData(Uri.parse("package:" + VideoActivity.this.getPackageName()));
                    VideoActivity.this.startActivityForResult(intent, 0);
                }
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                VideoActivity.this.intent = new Intent(VideoActivity.this, VideoPlayActivity.class);
                VideoActivity.this.bundle = new Bundle();
                VideoActivity.this.bundle.putInt("video_index", VideoActivity.this.selectedIndex);
                VideoActivity.this.bundle.putSerializable("video_list", (Serializable) VideoActivity.this.videos);
                VideoActivity.this.intent.putExtra("video_info", VideoActivity.this.bundle);
                VideoActivity.this.startActivity(VideoActivity.this.intent);
            } else if (Settings.System.canWrite(VideoActivity.this)) {
                VideoActivity.this.intent = new Intent(VideoActivity.this, VideoPlayActivity.class);
                VideoActivity.this.bundle = new Bundle();
                VideoActivity.this.bundle.putInt("video_index", VideoActivity.this.selectedIndex);
                VideoActivity.this.bundle.putSerializable("video_list", (Serializable) VideoActivity.this.videos);
                VideoActivity.this.intent.putExtra("video_info", VideoActivity.this.bundle);
                VideoActivity.this.startActivity(VideoActivity.this.intent);
            } else {
                Toast.makeText(VideoActivity.this, "Permission is required", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                intent.setData(Uri.parse("package:" + VideoActivity.this.getPackageName()));
                VideoActivity.this.startActivityForResult(intent, 0);
            }
        }
    }

    /**
     * run has an empty body, so scheduling this runnable has no effect. It keeps only a reference
     * to the activity it was built with.
     */
    class NoOpRunnable implements Runnable {
        final VideoActivity activity;

        NoOpRunnable(VideoActivity videoActivity) {
            this.activity = videoActivity;
        }

        public void run() {
        }
    }

    /**
     * Drives the contextual action mode. It mirrors checked rows into videoSelected and into a
     * counter shown in the bar title, and handles the delete and info items inflated from
     * menu_cab_videos.
     */
    class MultiChoiceListener implements AbsListView.MultiChoiceModeListener {
        /**
         * Kept in step with videoSelected.size(). It is reset when a mode is created and moves up
         * or down by one on each check change.
         */
        private int selectedCount = 0;
        final VideoActivity activity;

        MultiChoiceListener(VideoActivity videoActivity) {
            this.activity = videoActivity;
        }

        /**
         * Delete opens a confirmation dialog whose OK button starts DeleteVideos. Info opens a
         * details dialog: the fields of one video, or otherwise a count and the summed size.
         * Neither path closes the action mode here; after a delete, DeleteVideos closes it once
         * the task has finished.
         */
        public boolean onActionItemClicked(final ActionMode actionMode, MenuItem menuItem) {
            FloatingActionButton floatingActionButton;
            final Dialog dialog;
            // Delete is tested first. Any item id other than delete and info falls through and
            // does nothing.
            int itemId = menuItem.getItemId();
            if (itemId != R.id.delete) {
                if (itemId == R.id.info) {
                    // Exactly one checked video gets the full details layout. Zero or several get
                    // the summary layout, so with nothing checked the summary shows 0 and a total
                    // of 0.
                    if (this.activity.videoSelected.size() == 1) {
                        View detailsView = LayoutInflater.from(this.activity).inflate(R.layout.dialog_box_details_video, null);
                        TextView videoTitle = detailsView.findViewById(R.id.video_title);
                        TextView videoName = detailsView.findViewById(R.id.video_name);
                        TextView videoPath = detailsView.findViewById(R.id.video_path);
                        TextView videoDateAdded = detailsView.findViewById(R.id.video_date_added);
                        TextView videoMime = detailsView.findViewById(R.id.video_mime);
                        TextView videoResolution = detailsView.findViewById(R.id.video_resolution);
                        TextView videoDuration = detailsView.findViewById(R.id.video_duration);
                        TextView videoSize = detailsView.findViewById(R.id.video_size);
                        FloatingActionButton okButton = detailsView.findViewById(R.id.btn_ok);
                        // A null entry skips filling the fields and shows a toast with the list
                        // size instead. The dialog still opens, showing the layout's own text.
                        if (this.activity.videoSelected.get(0) != null) {
                            videoTitle.setText(this.activity.videoSelected.get(0).getTitle());
                            videoName.setText(this.activity.videoSelected.get(0).getName());
                            videoPath.setText(this.activity.videoSelected.get(0).getData());
                            videoDateAdded.setText(this.activity.videoSelected.get(0).getDateAdded());
                            videoMime.setText(this.activity.videoSelected.get(0).getMime());
                            videoResolution.setText(this.activity.videoSelected.get(0).getResolution());
                            videoDuration.setText(this.activity.videoSelected.get(0).getDuration());
                            videoSize.setText(this.activity.videoSelected.get(0).getSizeReadable());
                        } else {
                            Toast.makeText(this.activity, "Size " + this.activity.videoSelected.size(), Toast.LENGTH_SHORT).show();
                        }
                        dialog = new Dialog(this.activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(detailsView);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // The title divider is looked up by its framework name at run time.
                        // getIdentifier gives 0 when no such resource exists, and the null check
                        // skips recolouring whenever no view is found.
                        View titleDivider = dialog.findViewById(dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
                        if (titleDivider != null) {
                            titleDivider.setBackgroundColor(Color.TRANSPARENT);
                        }
                        dialog.show();
                        // Both branches assign dialog and floatingActionButton, so the single OK
                        // listener below can dismiss whichever dialog was built.
                        floatingActionButton = okButton;
                    } else {
                        View detailsView = LayoutInflater.from(this.activity).inflate(R.layout.dialog_box_details_multiple_video, null);
                        TextView videoSize = detailsView.findViewById(R.id.video_size);
                        floatingActionButton = detailsView.findViewById(R.id.btn_ok);
                        ((TextView) detailsView.findViewById(R.id.total_selected)).setText("" + this.activity.videoSelected.size());
                        // Summed into a long before formatting. Example: two videos of 1500000 and
                        // 2500000 bytes give 4000000, which is passed to humanReadableByteCount
                        // with false.
                        long totalSize = 0;
                        for (Video video : this.activity.videoSelected) {
                            totalSize += video.getSize();
                        }
                        videoSize.setText(TheUtility.humanReadableByteCount(totalSize, false));
                        dialog = new Dialog(this.activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(detailsView);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        View titleDivider = dialog.findViewById(dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
                        if (titleDivider != null) {
                            titleDivider.setBackgroundColor(Color.TRANSPARENT);
                        }
                        dialog.show();
                    }
                    floatingActionButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                final View deleteView = LayoutInflater.from(this.activity).inflate(R.layout.dialog_box_delete, null);
                TextView message = deleteView.findViewById(R.id.message);
                ((TextView) deleteView.findViewById(R.id.title_text)).setText(this.activity.getResources().getString(R.string.delete_video));
                message.setText(this.activity.getResources().getString(R.string.this_will_delete_video));
                Button okButton = deleteView.findViewById(R.id.btn_ok);
                Button cancelButton = deleteView.findViewById(R.id.btn_cancel);
                final Dialog dialog2 = new Dialog(this.activity);
                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog2.setContentView(deleteView);
                dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                View titleDivider = dialog2.findViewById(dialog2.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
                if (titleDivider != null) {
                    titleDivider.setBackgroundColor(Color.TRANSPARENT);
                }
                dialog2.show();
                // Stored so DeleteVideos can finish this mode once the deletion is done, and so
                // onPause can close it.
                this.activity.actionMode = actionMode;
                okButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // The dialog is dismissed right after the task starts; deletion continues
                        // on the worker thread and the list updates when the task completes.
                        new DeleteVideos().execute();
                        dialog2.dismiss();
                    }
                });
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        dialog2.dismiss();
                    }
                });
            }
            return false;
        }

        /**
         * Returning true lets the mode start with the inflated menu. The counter and the list are
         * both emptied first, so a new selection never carries old entries.
         */
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            this.selectedCount = 0;
            // A new selection starts empty, like the counter above
            this.activity.videoSelected.clear();
            this.activity.getMenuInflater().inflate(R.menu.menu_cab_videos, menu);
            return true;
        }

        /**
         * Ends the adapter's selection state whenever the bar closes, whether by back, after a
         * delete or from onPause. videoSelected keeps its entries until the next mode is created.
         */
        public void onDestroyActionMode(ActionMode actionMode) {
            this.activity.saxHotPlayerVideoAdapter.endSelection();
        }

        /**
         * Example: checking rows 2 and 5 and then unchecking row 2 leaves only row 5's video in
         * videoSelected, and the bar title reads "1 selected".
         */
        public void onItemCheckedStateChanged(ActionMode actionMode, int position, long id, boolean checked) {
            if (checked) {
                // getItem returns Object; the cast expects every adapter item to be a Video.
                this.activity.videoSelected.add((Video) this.activity.saxHotPlayerVideoAdapter.getItem(position));
                this.selectedCount++;
            } else {
                // This resolves to remove(Object), not remove(int), so it removes the first equal
                // Video from the list rather than the entry at that position.
                this.activity.videoSelected.remove(this.activity.saxHotPlayerVideoAdapter.getItem(position));
                this.selectedCount--;
            }
            // The adapter receives the same position and state, keeping its own selection in step
            // with videoSelected.
            this.activity.saxHotPlayerVideoAdapter.setSelection(position, checked);
            actionMode.setTitle(this.selectedCount + " selected");
        }

        /**
         * Returning false tells the framework the menu was not changed, so nothing is refreshed
         * when the selection changes.
         */
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            return false;
        }
    }
}
