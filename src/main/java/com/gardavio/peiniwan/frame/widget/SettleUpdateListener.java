package com.gardavio.peiniwan.frame.widget;

import android.animation.ValueAnimator;

/**
 * Moves the top two pages back along the swipe progress while a cancelled swipe settles.
 */
class SettleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final PagerLayout layout;

    SettleUpdateListener(PagerLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        layout.setToLastAnimationProgress((Float) animation.getAnimatedValue());
    }
}
