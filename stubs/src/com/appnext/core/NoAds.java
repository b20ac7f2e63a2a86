/*
 * Stand-in for the Appnext ad SDK, which no reachable registry serves. It holds only the members
 * this app calls. No ad network is reached: every load reports through the caller's own error
 * callback that no ad is available, and nothing is ever loaded.
 */
package com.appnext.core;

import android.os.Handler;
import android.os.Looper;

/** Delivers the "no ad" answer on the main thread, after the caller has returned. */
public final class NoAds {
    private NoAds() {
    }

    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
