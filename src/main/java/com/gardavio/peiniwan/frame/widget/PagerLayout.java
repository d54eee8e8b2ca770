/*
 * Keeps a stack of pages, wrapping each caller's view in its own FrameLayout child, and animates
 * pushing and popping them. A drag that starts near the left edge on a non-root page slides the
 * top page right while the page beneath follows at half speed. Releasing past the edge threshold
 * pops; otherwise settleSwipe animates back. Offsets are based on viewWidth, which onSizeChanged
 * sets.
 */
package com.gardavio.peiniwan.frame.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.Stack;

public class PagerLayout extends FrameLayout {
    final Stack<FrameLayout> pages = new Stack<>();
    private FrameLayout currentPage;
    private FrameLayout previousPage;

    private float touchStartX;
    private float touchSlop;

    /**
     * This is one fifth of the width, so at 1080px it is 216px. It serves both as the start zone
     * for a touch and as the release distance that pops.
     */
    private float edgeThreshold;
    int viewWidth;

    private boolean dragStarted;
    private boolean dragging;
    private float downX;
    private float startTranslation;
    private float previousStartTranslation;
    private float progress;

    private boolean touchDisabled;
    private ProgressAnimationListener listener;

    public void setOnStateChangedListener(ProgressAnimationListener listener) {
        this.listener = listener;
    }

    public PagerLayout(Context context) {
        this(context,null);
    }

    public PagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    public void push(View view) {
        pushPage(view, true);
    }

    public void pushPage(View view, boolean animated) {
        FrameLayout nextPage = new FrameLayout(getContext());
        nextPage.addView(view);
        FrameLayout curPage = null;
        if (!pages.isEmpty()) {
            curPage = pages.peek();
        }

        // slide out the current page if needed.
        if (animated) {
            // The new page is pushed and added straight away rather than after the 300ms
            // animation, and the listeners get a null current page when the stack was empty.
            final ValueAnimator va = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
            va.addUpdateListener(new PushUpdateListener(this, curPage, nextPage));
            va.addListener(new PushEndListener(this,curPage));
            va.start();
        } else if (curPage != null) {
            curPage.setVisibility(View.GONE);
            // -viewWidth/2 matches the offset setToLastAnimationProgress gives the page beneath at
            // progress 0.
            curPage.setTranslationX(-(viewWidth / 2) * 1f);
        }
        pages.add(nextPage);
        addView(nextPage);
    }

    public View pop() {
        return popPage(true);
    }

    public View popPage(boolean animated) {
        // The root page cannot be popped, and null tells the caller that nothing happened.
        if (pages.size() < 2) {
            return null;
        }
        final FrameLayout currentPage = pages.pop();
        final float currentTranslationX = currentPage.getTranslationX();
        final FrameLayout previousPage = pages.peek();
        final float previousTranslationX = previousPage.getTranslationX();

        // slide out the current page if needed.
        if (animated) {
            final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
            animator.addUpdateListener(new PopUpdateListener(this, currentPage, currentTranslationX, previousPage, previousTranslationX));
            animator.addListener(new PopEndListener(this, currentPage));
            animator.start();
            previousPage.setVisibility(View.VISIBLE);
        } else {
            removeView(currentPage);
            previousPage.setTranslationX(0);
            previousPage.setVisibility(View.VISIBLE);
        }
        if (listener != null) {
            listener.onPagePopped();
        }
        // Returns the wrapper FrameLayout that is now on top, not the view the caller pushed.
        return previousPage;
    }


    public void settleSwipe(float startProgress) {
        if (pages.size() < 2) {
            return;
        }
        final ValueAnimator va = ValueAnimator.ofFloat(startProgress, 0f).setDuration(300);
        va.addUpdateListener(new SettleUpdateListener(this));
        va.addListener(new SettleEndListener(this));
        va.start();

        if (listener != null) {
            listener.onSwipeCancelled();
        }
    }


    final void setToLastAnimationProgress(float progress) {
        if (pages.size() < 2) {
            return;
        }
        final FrameLayout curPage = pages.get(pages.size() - 1);
        final FrameLayout previousPage = pages.get(pages.size() - 2);
        previousPage.setVisibility(VISIBLE);
        // At progress 0 the top page sits at 0 and the one beneath at -viewWidth/2; at progress 1
        // they sit at viewWidth and 0. With a width of 1080 and progress 0.5 they sit at 540 and
        // -270.
        curPage.setTranslationX(viewWidth * progress);
        previousPage.setTranslationX(-viewWidth / 2 * (1f - progress));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        edgeThreshold = viewWidth / 5;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                // The gesture is taken only when more than one page exists, the raw down X was
                // below edgeThreshold, and the finger has moved sideways past the touch slop;
                // after that, onTouchEvent receives the events.
                if (!isAtRootPage() && touchStartX < edgeThreshold
                        && Math.abs(ev.getRawX() - touchStartX) > touchSlop) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchDisabled) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down keeps later move and up events coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragStarted && !isAtRootPage()) {
                    dragStarted = true;
                    downX = ev.getRawX();
                    // On the first move, the two top pages and their offsets are saved, so the
                    // drag is measured from where they stood.
                    currentPage = pages.get(pages.size() - 1);
                    previousPage = pages.get(pages.size() - 2);
                    startTranslation = currentPage.getTranslationX();
                    previousStartTranslation = previousPage.getTranslationX();
                }
                if (previousPage != null && previousPage.getVisibility() != VISIBLE) {
                    previousPage.setVisibility(VISIBLE);
                }
                if (dragging) {
                    // do the sliding
                    float currentTranslation = startTranslation + ev.getRawX() - downX;
                    if (currentTranslation < 0) {
                        currentTranslation = 0;
                    }
                    currentPage.setTranslationX(currentTranslation);

                    float previousTranslation = previousStartTranslation + (ev.getRawX() - downX) / 2f;
                    if (previousTranslation > 0) {
                        previousTranslation = 0;
                    }
                    previousPage.setTranslationX(previousTranslation);
                    progress = currentTranslation / viewWidth;
                    if (listener != null) {
                        listener.onSwipeProgress(progress);
                    }
                } else if (!isAtRootPage() && downX < edgeThreshold && Math.abs(ev.getRawX() - downX) > touchSlop) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!isAtRootPage() && dragging) {
                    // A release more than edgeThreshold to the right pops the page; otherwise the
                    // pages animate back from the last progress toward 0.
                    if (ev.getRawX() - downX > edgeThreshold) {
                        pop();
                        progress = 1f;
                    } else {
                        settleSwipe(progress);
                        progress = 0f;
                    }
                }
                dragStarted = false;
                dragging = false;
                break;
        }
        return super.onTouchEvent(ev);
    }

    public boolean isAtRootPage() {
        return pages.size() <= 1;
    }
}
