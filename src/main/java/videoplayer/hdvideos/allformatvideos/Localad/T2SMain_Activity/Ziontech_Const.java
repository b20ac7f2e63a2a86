/*
 * Holds mutable static defaults for AdMob ad-unit strings, an AdMob on/off switch, a fetch flag
 * and a privacy-policy address, readable and writable from anywhere in the app.
 */
package videoplayer.hdvideos.allformatvideos.Localad.T2SMain_Activity;

public class Ziontech_Const {

    public static String ADMOB_APP_ID = "";
    public static String ADMOB_INTER_AD = "";
    public static String ADMOB_BANNER_AD = "";
    public static String ADMOB_NATIVE_AD = "";


    public static boolean isActive_adMob = true;
    public static boolean ADMOB_FETCH_IDS = false;


    public static String PRIVACY_POLICY = "http:\\/\\/policy.example\\/privacy.htm";

}
