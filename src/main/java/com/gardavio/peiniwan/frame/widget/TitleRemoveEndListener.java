/*
 * Detaches the given title item from its TitleLayout once the animation ends, so the item is
 * removed only after it has finished animating.
 */
package com.gardavio.peiniwan.frame.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class TitleRemoveEndListener extends AnimatorListenerAdapter {

    final TitleLayout layout;
    final TitleItem view;

    TitleRemoveEndListener(TitleLayout layout, TitleItem view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.removeView(view);
    }
}
