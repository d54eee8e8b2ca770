/*
 * Keeps MainActivity's title layout in step with the pager's swipe-back gesture. Swipe progress
 * drives the title animation by the horizontal offset, a finished pop removes the top title, and a
 * cancelled swipe restores the previous one.
 */
package com.gardavio.peiniwan.module;

import com.gardavio.peiniwan.frame.widget.ProgressAnimationListener;

class PagerStateListener implements ProgressAnimationListener {
    final MainActivity activity;

    PagerStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipeCancelled() {
        activity.titleLayout.reverseToPrevious();
    }

    @Override
    public void onPagePopped() {
        activity.titleLayout.popContent();
    }

    @Override
    public void onSwipeProgress(float offsetX) {
        activity.titleLayout.setToLastAnimationProgress(offsetX);
    }
}
