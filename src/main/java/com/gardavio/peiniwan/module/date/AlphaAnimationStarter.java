/*
 * Builds and starts a fade for the activity's light view. A 0 to 1 to 0 float sweep drives its
 * alpha through an update listener, and an end listener sets the alpha back to zero.
 */
package com.gardavio.peiniwan.module.date;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

class AlphaAnimationStarter implements Runnable {

    final DateInfoActivity activity;

    AlphaAnimationStarter(DateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run () {
        activity.animator = ValueAnimator.ofFloat(0.f, 1.f, 0.f);
        // The whole cycle lasts 1200 ms after the 400 ms delay, and the peak comes at the
        // midpoint, about 1000 ms after start.
        activity.animator.setDuration(1200);
        activity.animator.setStartDelay(400);
        activity.animator.setInterpolator(new AccelerateDecelerateInterpolator());
        activity.animator.addUpdateListener(new AlphaUpdateListener(this));
        activity.animator.addListener(new AlphaResetListener(this));
        activity.animator.start();
    }

}
