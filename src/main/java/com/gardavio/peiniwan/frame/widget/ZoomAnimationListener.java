/*
 * Marks the ZoomImageView as animating for the lifetime of an animator set, so its handleTouch
 * ignores every event from the start to the end of that animation.
 */
package com.gardavio.peiniwan.frame.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ZoomAnimationListener extends AnimatorListenerAdapter {

    final ZoomImageView view;

    ZoomAnimationListener(ZoomImageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        view.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.animating = false;
    }
}
