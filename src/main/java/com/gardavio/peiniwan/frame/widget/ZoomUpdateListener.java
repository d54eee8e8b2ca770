/*
 * Drives toggleZoom's animation: on each frame it sets both of the owner's scales by linear
 * interpolation with the animated value, reading atNormalScale again each time.
 */
package com.gardavio.peiniwan.frame.widget;

import android.animation.ValueAnimator;

/**
 * Interpolates the owner's scale from the values captured at toggle time towards the target picked
 * by atNormalScale.
 */
class ZoomUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ZoomImageView owner;
    final float startScaleX;
    final float startScaleY;

    ZoomUpdateListener(ZoomImageView view, float sx, float sy) {
        owner = view;
        startScaleX = sx;
        startScaleY = sy;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        // Both axes pick the same target; starting at 1.5 and returning to 1.0, value 0.5 gives
        // 1.5 - 0.5 × 0.5 = 1.25.
        float scaleX = startScaleX - (startScaleX - (owner.atNormalScale ? ZoomImageView.NORMAL_SCALE : ZoomImageView.ZOOMED_SCALE))
                * fraction;
        owner.setScaleX(scaleX);
        float scaleY = startScaleY - (startScaleY - (!owner.atNormalScale ? ZoomImageView.ZOOMED_SCALE : ZoomImageView.NORMAL_SCALE))
                * fraction;
        owner.setScaleY(scaleY);
    }
}
