/*
 * Applies each frame of the title fade-out with the same mapping as the fade-in updater. The
 * direction comes only from the animator's values, so they must run from 1 down to 0 for the title
 * to fade out.
 */
package com.gardavio.peiniwan.module.profile;

import android.animation.ValueAnimator;

class HeaderFadeOutUpdater implements ValueAnimator.AnimatorUpdateListener {

    final ProfileInfoActivity activity;

    HeaderFadeOutUpdater(ProfileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float dstProgress = (Float) animation.getAnimatedValue();
        activity.titleLayout.setBackgroundColor(activity.helper.interpolateColor(dstProgress, 0, 0xFF8C6CE7));
        activity.titleLayout.setCurrContentCenterAlpha(dstProgress);
    }
}
