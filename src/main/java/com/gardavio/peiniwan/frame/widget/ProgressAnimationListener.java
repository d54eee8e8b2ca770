package com.gardavio.peiniwan.frame.widget;

/**
 * Told by PagerLayout when the top page is popped, when a swipe back is cancelled, and of the
 * swipe progress (0 to 1) while the finger drags the page.
 */
public interface ProgressAnimationListener {
    void onPagePopped();

    void onSwipeCancelled();

    void onSwipeProgress(float progress);
}
