package com.gardavio.peiniwan.frame.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.FrameLayout;

/**
 * Removes the popped page from the layout once it has slid out.
 */
class PopEndListener extends AnimatorListenerAdapter {

    final PagerLayout layout;
    final FrameLayout current;

    PopEndListener(PagerLayout layout, FrameLayout current) {
        this.layout = layout;
        this.current = current;
    }

    /**
     * Animators call onAnimationEnd after a cancel too, so the page is removed even when the slide
     * is cut short.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        layout.removeView(current);
    }
}
