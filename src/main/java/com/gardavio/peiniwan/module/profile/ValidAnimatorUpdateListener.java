/*
 * Applies one frame of the identity entrance animation from the animated fraction f: the start
 * form fades out, the header fades in, and the head image, decorator and status icon move from
 * offset or enlarged positions to their laid-out ones.
 */
package com.gardavio.peiniwan.module.profile;

import android.animation.ValueAnimator;

class ValidAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final int endX;
    final int endY;
    final int iconSize;
    final int startX;
    final int startY;
    final ProfileValidView validLayout;

    ValidAnimatorUpdateListener(ProfileValidView validLayout, int startX, int endX, int startY, int endY, int iconSize) {
        this.validLayout = validLayout;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
        this.iconSize = iconSize;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        this.validLayout.part1Layout.setAlpha(1.0f - fraction);
        // The offset is start minus end, scaled by 1 − f, so the head begins centred on the
        // new-photo slot; with startX 200 and endX 500 it is −300 at f 0, −150 at 0.5 and 0 at 1.
        this.validLayout.authHeadImage.setTranslationX((this.startX - this.endX) * (1.0f - fraction));
        this.validLayout.authHeadImage.setTranslationY((this.startY - this.endY) * (1.0f - fraction));
        this.validLayout.authBackground.setAlpha(fraction);
        this.validLayout.authDecorator.setAlpha(fraction);
        // The decorator scales from 1.8 wide and 1.4 tall at f 0 down to 1 at f 1.
        this.validLayout.authDecorator.setScaleX((0.8f * (1.0f - fraction)) + 1.0f);
        this.validLayout.authDecorator.setScaleY((0.4f * (1.0f - fraction)) + 1.0f);
        this.validLayout.authTitle.setAlpha(fraction);
        this.validLayout.authStatusImage.setAlpha(fraction);
        this.validLayout.authStatusImage.setScaleX((0.4f * (1.0f - fraction)) + 1.0f);
        this.validLayout.authStatusImage.setScaleY((0.7f * (1.0f - fraction)) + 1.0f);
        // The icon starts offset by half of iconSize to the right and 0.3 of it upward; with 300
        // px that is 150 and −90 at f 0.
        this.validLayout.authStatusImage.setTranslationX(this.iconSize * 0.5f * (1.0f - fraction));
        this.validLayout.authStatusImage.setTranslationY(-this.iconSize * 0.3f * (1.0f - fraction));
    }
}
