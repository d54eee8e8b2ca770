package com.gardavio.peiniwan.frame.widget;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

/**
 * Slides the popped page from its current offset out to the right while the page below returns
 * from its offset to 0.
 */
class PopUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final PagerLayout layout;
    final FrameLayout current;
    final float currentX;
    final FrameLayout previous;
    final float previousX;

    PopUpdateListener(PagerLayout layout, FrameLayout current, float currentX, FrameLayout previous, float previousX) {
        this.layout = layout;
        this.current = current;
        this.currentX = currentX;
        this.previous = previous;
        this.previousX = previousX;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        current.setTranslationX(currentX + (layout.viewWidth - currentX) * fraction);
        previous.setTranslationX(previousX * (1f - fraction));
    }
}
