package com.gardavio.peiniwan.frame.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

/**
 * The picture viewer's pager. It never pages by a drag of its own: the viewer's fling gesture
 * turns the pages, so touches go on to the zoomable images.
 */
class PictureViewPager extends ViewPager {

    final PictureLayout owner;

    PictureViewPager(PictureLayout owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
