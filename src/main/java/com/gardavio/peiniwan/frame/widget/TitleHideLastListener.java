/*
 * When an animation ends, hides the second-to-last view in the layout's contentStack; the stack
 * needs at least two entries or get() throws IndexOutOfBoundsException.
 */
package com.gardavio.peiniwan.frame.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class TitleHideLastListener extends AnimatorListenerAdapter {

    final TitleLayout layout;

    TitleHideLastListener(TitleLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.contentStack.get(layout.contentStack.size() - 2).setVisibility(View.GONE);
    }
}
