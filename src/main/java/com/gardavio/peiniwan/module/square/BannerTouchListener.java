/*
 * Pauses banner auto scroll while a finger drags it and restarts it on release: the first MOVE of
 * a gesture calls stopAutoScroll, UP or CANCEL calls startAutoScroll, and the touching flag keeps
 * later MOVE events from stopping it again.
 */
package com.gardavio.peiniwan.module.square;

import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener {
    final BannerLayout layout;

    private boolean touching;

    BannerTouchListener(BannerLayout layout) {
        this.layout = layout;
        touching = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()){
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                layout.startAutoScroll();
                break;
            case MotionEvent.ACTION_MOVE:
                if(!touching){
                    touching = true;
                    layout.stopAutoScroll();
                }
                break;
        }
        // Returning false leaves the event to the view.
        return false;
    }
}
