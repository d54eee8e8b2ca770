package com.gardavio.peiniwan.module.profile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Leaves the title fully transparent when the fade-out ends; clearing headerShown lets the next scroll
 * past the threshold fade in again.
 */
class FadeOutEndListener extends AnimatorListenerAdapter {

    final ProfileInfoActivity activity;

    FadeOutEndListener(ProfileInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.titleLayout.setBackgroundColor(0x0);
        activity.titleLayout.setCurrContentCenterAlpha(0f);
        activity.animating = false;
        activity.headerShown = false;
    }
}
