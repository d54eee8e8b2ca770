/*
 * Removes the given title item from its TitleLayout in onAnimationEnd, so removal waits until the
 * animation has run to its end.
 */
package com.gardavio.peiniwan.frame.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class TitleRemoveListener extends AnimatorListenerAdapter {

    final TitleLayout layout;
    final TitleItem view;

    TitleRemoveListener(TitleLayout layout, TitleItem view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.removeView(view);
    }
}
