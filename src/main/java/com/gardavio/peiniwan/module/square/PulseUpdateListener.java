/*
 * Animator callback that copies each animated Float into the date button's scale, then invalidates
 * the button so it redraws at that scale.
 */
package com.gardavio.peiniwan.module.square;

import android.animation.ValueAnimator;

class PulseUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final SquareDateButton button;

    PulseUpdateListener(SquareDateButton b) {
        button = b;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        button.scale = (Float) animation.getAnimatedValue();
        button.invalidate();
    }
}
