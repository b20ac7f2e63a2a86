/*
 * Holds one ad config row as plain public strings, each with a setter that only assigns it, so a
 * parser may use either. The check_ fields each select the ad network of one screen or slot, the
 * id fields carry the unit ids those networks need, and the package names and image urls describe
 * the slider banners. Nothing is validated or defaulted here; an unset field stays null.
 */
package videoplayer.hdvideos.allformatvideos.Localad.T2SMain_Activity;

/**
 * One row of the ad config that Splash_Screen fetches: ad unit ids, the network each screen uses
 * ("admob", "fb", "apnxt" or "off") and the five slider banners.
 */
public class Snaptube_Model {

    /**
     * These four ids carry no network prefix, unlike the apnxt_ and fb_ ids below.
     */
    public String app_id;
    public String splash_id;
    public String main_inter_id;
    public String native_id;
    /**
     * The apnxt_ ids are unit ids for the "apnxt" network; StartActivity passes apnxt_inter_id to
     * its Interstitial.
     */
    public String apnxt_inter_id;
    public String apnxt_native_id;
    public String apnxt_banner_id;
    public String gamezop_url;
    public String check_gamezop_btn;
    /**
     * Each check_ad_ value names the network for one place. StartActivity compares with exact,
     * case-sensitive equals, so any spelling other than "admob", "fb" or "apnxt" means no ad there
     * and the button goes straight on.
     */
    public String check_ad_banner;
    public String check_ad_native;
    public String check_ad_splash;
    /**
     * check_ad_getstarted is the one StartActivity reads, both when preparing the ad in onCreate
     * and again on every button tap.
     */
    public String check_ad_getstarted;
    public String check_ad_tapto_start;
    public String check_ad_adview_exit;
    public String check_ad_videoactivity;
    /**
     * Five fb interstitial ids; StartActivity uses fb_inter2 for its get-started interstitial.
     */
    public String fb_inter1;
    public String fb_inter2;
    public String fb_inter3;
    public String fb_inter4;
    public String fb_inter5;
    public String native_banner1;
    public String native_banner2;
    public String native_banner3;
    public String native_banner4;
    public String native_banner5;
    public String native_banner6;
    public String fb_native1;
    public String fb_native2;
    public String fb_native3;
    /**
     * The five package names and, below, the five image urls are the slider banners' data; a
     * SliderItem takes one image url and one package name per banner.
     */
    public String packagename1;
    public String packagename2;
    public String packagename3;
    public String packagename4;
    public String packagename5;
    public String imagurl1;
    public String imagurl2;
    public String imagurl3;
    public String imagurl4;
    public String imagurl5;

    /**
     * The setters only assign, and since the fields are public too, a value written either way
     * reads the same.
     */
    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setSplash_id(String splash_id) {
        this.splash_id = splash_id;
    }

    public void setMain_inter_id(String main_inter_id) {
        this.main_inter_id = main_inter_id;
    }

    public void setNative_id(String native_id) {
        this.native_id = native_id;
    }

    public void setApnxt_inter_id(String apnxt_inter_id) {
        this.apnxt_inter_id = apnxt_inter_id;
    }

    public void setApnxt_native_id(String apnxt_native_id) {
        this.apnxt_native_id = apnxt_native_id;
    }

    public void setApnxt_banner_id(String apnxt_banner_id) {
        this.apnxt_banner_id = apnxt_banner_id;
    }

    public void setGamezop_url(String gamezop_url) {
        this.gamezop_url = gamezop_url;
    }

    public void setCheck_gamezop_btn(String check_gamezop_btn) {
        this.check_gamezop_btn = check_gamezop_btn;
    }

    public void setCheck_ad_banner(String check_ad_banner) {
        this.check_ad_banner = check_ad_banner;
    }

    public void setCheck_ad_native(String check_ad_native) {
        this.check_ad_native = check_ad_native;
    }

    public void setCheck_ad_splash(String check_ad_splash) {
        this.check_ad_splash = check_ad_splash;
    }

    public void setCheck_ad_getstarted(String check_ad_getstarted) {
        this.check_ad_getstarted = check_ad_getstarted;
    }

    public void setCheck_ad_tapto_start(String check_ad_tapto_start) {
        this.check_ad_tapto_start = check_ad_tapto_start;
    }

    public void setCheck_ad_adview_exit(String check_ad_adview_exit) {
        this.check_ad_adview_exit = check_ad_adview_exit;
    }

    public void setCheck_ad_videoactivity(String check_ad_videoactivity) {
        this.check_ad_videoactivity = check_ad_videoactivity;
    }

    public void setFb_inter1(String fb_inter1) {
        this.fb_inter1 = fb_inter1;
    }

    public void setFb_inter2(String fb_inter2) {
        this.fb_inter2 = fb_inter2;
    }

    public void setFb_inter3(String fb_inter3) {
        this.fb_inter3 = fb_inter3;
    }

    public void setFb_inter4(String fb_inter4) {
        this.fb_inter4 = fb_inter4;
    }

    public void setFb_inter5(String fb_inter5) {
        this.fb_inter5 = fb_inter5;
    }

    public void setNative_banner1(String native_banner1) {
        this.native_banner1 = native_banner1;
    }

    public void setNative_banner2(String native_banner2) {
        this.native_banner2 = native_banner2;
    }

    public void setNative_banner3(String native_banner3) {
        this.native_banner3 = native_banner3;
    }

    public void setNative_banner4(String native_banner4) {
        this.native_banner4 = native_banner4;
    }

    public void setNative_banner5(String native_banner5) {
        this.native_banner5 = native_banner5;
    }

    public void setNative_banner6(String native_banner6) {
        this.native_banner6 = native_banner6;
    }

    public void setFb_native1(String fb_native1) {
        this.fb_native1 = fb_native1;
    }

    public void setFb_native2(String fb_native2) {
        this.fb_native2 = fb_native2;
    }

    public void setFb_native3(String fb_native3) {
        this.fb_native3 = fb_native3;
    }

    public void setPackagename1(String packagename1) {
        this.packagename1 = packagename1;
    }

    public void setPackagename2(String packagename2) {
        this.packagename2 = packagename2;
    }

    public void setPackagename3(String packagename3) {
        this.packagename3 = packagename3;
    }

    public void setPackagename4(String packagename4) {
        this.packagename4 = packagename4;
    }

    public void setPackagename5(String packagename5) {
        this.packagename5 = packagename5;
    }

    public void setImagurl1(String imagurl1) {
        this.imagurl1 = imagurl1;
    }

    public void setImagurl2(String imagurl2) {
        this.imagurl2 = imagurl2;
    }

    public void setImagurl3(String imagurl3) {
        this.imagurl3 = imagurl3;
    }

    public void setImagurl4(String imagurl4) {
        this.imagurl4 = imagurl4;
    }

    public void setImagurl5(String imagurl5) {
        this.imagurl5 = imagurl5;
    }
}
