package com.gardavio.peiniwan.frame.widget;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

/**
 * Slides the pushed page in from the right while the current page (null on the first push) moves
 * half a width to the left.
 */
class PushUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final PagerLayout layout;
    final FrameLayout current;
    final FrameLayout next;

    PushUpdateListener(PagerLayout layout, FrameLayout current, FrameLayout next) {
        this.layout = layout;
        this.current = current;
        this.next = next;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        next.setTranslationX(layout.viewWidth * (1f - fraction));
        if (current != null) {
            current.setTranslationX(-(layout.viewWidth / 2) * fraction);
        }
    }
}
