/*
 * Stand-in for the native-ad template view of Google's nativetemplates sample, which is shipped as
 * source only and served by no registry. A plain view that takes the ad and the style; it has no
 * ad layout of its own, since no ad network is reached here.
 */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Only an arriving ad reaches these, and none arrives here: there is nothing to lay out.
    public void setNativeAd(UnifiedNativeAd nativeAd) {
    }

    /**
     * This stub ignores the style, unlike the nativetemplates TemplateView, which applies the
     * style to its views.
     */
    public void setStyles(NativeTemplateStyle styles) {
    }
}
