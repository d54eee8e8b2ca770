/*
 * Keeps the pay screen's title bar in step with swipe-back page moves. Swipe progress is mirrored
 * onto the title, a cancelled swipe restores the previous title, and a popped page removes the
 * pushed one.
 */
package com.gardavio.peiniwan.module.date;

import com.gardavio.peiniwan.frame.widget.ProgressAnimationListener;

class PayProgressHandler implements ProgressAnimationListener {

    final DatePayActivity activity;

    PayProgressHandler (DatePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipeCancelled () {
        activity.titleLayout.reverseToPrevious();
    }

    @Override
    public void onPagePopped () {
        activity.titleLayout.popContent();
    }

    @Override
    public void onSwipeProgress (float currentProgress) {
        activity.titleLayout.setToLastAnimationProgress(currentProgress);
    }
}
