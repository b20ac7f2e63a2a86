/*
 * Keeps app-wide ad data in static lists that live as long as the process, so any screen can read
 * what an earlier screen loaded.
 */
package videoplayer.hdvideos.allformatvideos.Localad.T2SMain_Activity;

import android.app.Application;

import java.util.ArrayList;

public class MyApp extends Application {

    /**
     * The ad config rows the splash fetched; every screen reads entry 0.
     */
    public static ArrayList<Snaptube_Model> freewifi_data = new ArrayList<>();
    /**
     * The "start" promotion list, loaded by StartActivity; entry 0 holds the privacy policy link.
     */
    public static ArrayList<StartActivity.AdDataTrending> arrAdDataStart = new ArrayList<>();

}
