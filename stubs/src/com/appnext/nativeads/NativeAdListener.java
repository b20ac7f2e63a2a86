/*
 * Stand-in for the Appnext ad SDK, which no reachable registry serves. It holds only the members
 * this app calls. No ad network is reached: every load reports through the caller's own error
 * callback that no ad is available, and nothing is ever loaded.
 */
package com.appnext.nativeads;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;

public abstract class NativeAdListener {
    public void onAdLoaded(NativeAd ad, AppnextAdCreativeType creativeType) {
    }

    public void onAdClicked(NativeAd ad) {
    }

    public void onError(NativeAd ad, AppnextError error) {
    }

    public void adImpression(NativeAd ad) {
    }
}
