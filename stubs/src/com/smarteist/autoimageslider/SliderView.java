/*
 * Stand-in for com.smarteist autoimageslider (served by no reachable registry): shows the
 * adapter's pages in an androidx ViewPager and, once startAutoCycle runs, turns them every
 * setScrollTimeInSec seconds. Direction 0 goes forward and wraps, 1 goes back and wraps, 2 goes
 * back and forth.
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public class SliderView extends FrameLayout {
    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int scrollTimeInSec = 2;
    private int autoCycleDirection = 0;
    private boolean autoCycle;
    private int step = 1;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (!autoCycle) {
                return;
            }
            int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
            if (count > 1) {
                int current = viewPager.getCurrentItem();
                int next;
                if (autoCycleDirection == 2) {
                    if (current + step < 0 || current + step >= count) {
                        step = -step;
                    }
                    next = current + step;
                } else if (autoCycleDirection == 1) {
                    next = (current - 1 + count) % count;
                } else {
                    next = (current + 1) % count;
                }
                viewPager.setCurrentItem(next, true);
            }
            handler.postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        viewPager.setAdapter(adapter);
    }

    /**
     * This stub ignores the animation and pages always slide plainly, unlike the library, which
     * sets the chosen transformation on its pager.
     */
    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    public void setAutoCycleDirection(int direction) {
        autoCycleDirection = direction;
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
    }

    public void startAutoCycle() {
        handler.removeCallbacks(turnPage);
        handler.postDelayed(turnPage, scrollTimeInSec * 1000L);
    }
}
