/*
 * Stand-in for the Appnext ad SDK, which no reachable registry serves. It holds only the members
 * this app calls. No ad network is reached: every load reports through the caller's own error
 * callback that no ad is available, and nothing is ever loaded.
 */
package com.appnext.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
