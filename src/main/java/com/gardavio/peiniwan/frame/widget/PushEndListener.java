package com.gardavio.peiniwan.frame.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Hides the covered page once the pushed page has slid in; a null page is skipped.
 */
class PushEndListener extends AnimatorListenerAdapter {

    final PagerLayout layout;
    final FrameLayout current;

    PushEndListener(PagerLayout layout, FrameLayout current) {
        this.layout = layout;
        this.current = current;
    }

    /**
     * Only the covered page is hidden; the pushed page stays visible.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (current != null) {
            current.setVisibility(View.GONE);
        }
    }
}
