package com.gardavio.peiniwan.module.square;

import android.animation.ValueAnimator;

/**
 * Copies the hide animation value into the panel alpha, from its alpha at the start down to 0.
 */
class HideAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    final SquareLayout square;

    HideAlphaUpdater(SquareLayout square) {
        this.square = square;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float alpha = (Float) animation.getAnimatedValue();
        square.datePanel.setAlpha(alpha);
    }
}
