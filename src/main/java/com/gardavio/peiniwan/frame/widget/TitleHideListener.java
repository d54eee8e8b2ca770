/*
 * After an animation ends, sets the given title item to GONE so it stays in the layout but takes
 * no space; with a null item nothing happens.
 */
package com.gardavio.peiniwan.frame.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class TitleHideListener extends AnimatorListenerAdapter {

    final TitleLayout layout;
    final TitleItem view;

    TitleHideListener(TitleLayout layout, TitleItem view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (view != null)
            view.setVisibility(View.GONE);
    }
}
