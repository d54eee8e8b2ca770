/*
 * At the end of the hide animation, takes the date panel out of layout, puts its alpha back to 1
 * and clears hiding so hideDatePanel can start again.
 */
package com.gardavio.peiniwan.module.square;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideEndListener extends AnimatorListenerAdapter {
    final SquareLayout square;

    HideEndListener(SquareLayout square) {
        this.square = square;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        square.datePanel.setVisibility(View.GONE);
        square.datePanel.setAlpha(1f);
        square.hiding = false;
    }
}
