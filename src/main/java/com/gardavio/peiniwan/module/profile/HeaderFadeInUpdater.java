/*
 * Applies each frame of the title fade-in. The animated progress sets both the background, blended
 * from transparent toward purple, and the alpha of the center content.
 */
package com.gardavio.peiniwan.module.profile;

import android.animation.ValueAnimator;

class HeaderFadeInUpdater implements ValueAnimator.AnimatorUpdateListener {

    final ProfileInfoActivity activity;

    HeaderFadeInUpdater(ProfileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values; any other type fails this cast.
        float dstProgress = (Float) animation.getAnimatedValue();
        activity.titleLayout.setBackgroundColor(activity.helper.interpolateColor(dstProgress, 0, 0xFF8C6CE7));
        activity.titleLayout.setCurrContentCenterAlpha(dstProgress);
    }
}
