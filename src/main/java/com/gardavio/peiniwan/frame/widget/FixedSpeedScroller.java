/*
 * Scroller that forces one fixed duration on every scroll and can be installed into a ViewPager,
 * so the pager's page changes animate at that duration whatever duration the pager asks for.
 */
package com.gardavio.peiniwan.frame.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

class FixedSpeedScroller extends Scroller {

    /**
     * Milliseconds used by both startScroll overloads; a duration passed in by the caller is never
     * used.
     */
    private int duration = 500;

    public FixedSpeedScroller(Context context) {
      super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
      // Ignore received duration, use fixed one instead
      super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
      super.startScroll(startX, startY, dx, dy, duration);
    }

    // Replaces the pager's private scroller through reflection
    public void attachToPager(ViewPager viewPager) {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
