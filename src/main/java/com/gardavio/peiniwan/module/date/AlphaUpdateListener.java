/*
 * Copies each animated value of the fade onto the light view's alpha, so the view follows the 0 to
 * 1 to 0 curve frame by frame.
 */
package com.gardavio.peiniwan.module.date;

import android.animation.ValueAnimator;

class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final AlphaAnimationStarter starter;

    AlphaUpdateListener (AlphaAnimationStarter starter) {
        this.starter = starter;
    }

    @Override
    public void onAnimationUpdate (ValueAnimator animation) {
        // The value is a Float because the animator comes from ValueAnimator.ofFloat.
        float value = (Float) animation.getAnimatedValue();
        if (starter.activity.lightView != null) {
            starter.activity.lightView.setAlpha(value);
        }
    }
}
