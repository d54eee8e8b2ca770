/*
 * When the show animation starts, makes the date panel visible with alpha 1; ShowAlphaUpdater then
 * sets the alpha from each animated value.
 */
package com.gardavio.peiniwan.module.square;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowStartListener extends AnimatorListenerAdapter {
    final SquareLayout square;

    ShowStartListener(SquareLayout square) {
        this.square = square;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        square.datePanel.setVisibility(View.VISIBLE);
        square.datePanel.setAlpha(1f);
    }
}
