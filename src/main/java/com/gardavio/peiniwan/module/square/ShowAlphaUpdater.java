/*
 * Copies each value of the show animator into the date panel's alpha, so the panel fades from 0 to
 * 1 over 300ms.
 */
package com.gardavio.peiniwan.module.square;

import android.animation.ValueAnimator;

class ShowAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    final SquareLayout square;

    ShowAlphaUpdater(SquareLayout square) {
        this.square = square;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float alpha = (Float) animation.getAnimatedValue();
        square.datePanel.setAlpha(alpha);
    }
}
