/*
 * When the fade ends, sets the light view's alpha to zero. ValueAnimator also reports an end after
 * a cancel, so this covers a fade stopped midway.
 */
package com.gardavio.peiniwan.module.date;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AlphaResetListener extends AnimatorListenerAdapter {

    final AlphaAnimationStarter starter;

    AlphaResetListener (AlphaAnimationStarter starter) {
        this.starter = starter;
    }

    @Override
    public void onAnimationEnd (Animator animation) {
        super.onAnimationEnd(animation);
        // Skips the reset when the activity has no light view.
        if (starter.activity.lightView != null) {
            starter.activity.lightView.setAlpha(0.f);
        }
    }
}
