package com.gardavio.peiniwan.frame.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the page below the top again once a cancelled swipe has settled.
 */
class SettleEndListener extends AnimatorListenerAdapter {

    final PagerLayout layout;

    SettleEndListener(PagerLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // With fewer than two pages there is no page below the top, so nothing is hidden.
        if (layout.pages.size() >= 2) {
            layout.pages.get(layout.pages.size() - 2).setVisibility(View.GONE);
        }
    }
}
