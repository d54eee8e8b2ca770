/*
 * A title bar that stacks TitleItem rows over a colored background view sized to the title height
 * plus, on KitKat and later, the status bar height. pushContent replaces the top item,
 * pushContentReversed stacks a new item on top of the previous one, and popContent or
 * reverseToPrevious return to the item below. Each animated transition is a 300 ms ValueAnimator
 * whose listener objects update the two items and deal with the outgoing one at the end.
 * setToLastAnimationProgress drives the same top-two transition by hand, and the layout's own
 * alpha follows the items' bar alpha.
 */
package com.gardavio.peiniwan.frame.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gardavio.peiniwan.R;
import com.stone.myapplication.interfaces.BaseUtil;

import java.util.Stack;

public class TitleLayout extends FrameLayout {

    /**
     * The top of the stack is the item on screen. Items pushed with pushContentReversed leave the
     * previous item below them, still a child of this layout.
     */
    final Stack<TitleItem> contentStack = new Stack<TitleItem>();
    private View backgroundView;

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundView = new View(context);
        backgroundView.setLayoutParams(new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.title_height) + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? BaseUtil.getStatusBarHeight() : 0)));
        backgroundView.setBackgroundColor(0xFF8C6CE7);
        addView(backgroundView);
        setOnClickListener(new TitleClickListener(this));
    }

    public TitleLayout(Context context) {
        this(context, null);
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundView.setBackgroundColor(color);
        backgroundView.invalidate();
    }

    /**
     * Only the top item's title changes. An empty stack makes this a no-op.
     */
    public void setCurrContentCenterAlpha(float alpha) {
        if (!contentStack.isEmpty()) {
            TitleItem currentItem = contentStack.peek();
            if (currentItem != null) {
                currentItem.titleView.setAlpha(alpha);
            }
        }
    }

    public TitleItem pushContent(View leftView, String title, View rightView, boolean animation) {
        return pushContent(leftView, title, rightView, animation, 1f);
    }

    public TitleItem pushContent(View leftView, String title, View rightView, boolean animation, float targetAlpha) {
        View titleView = createTitleText(title);
        return pushContent(leftView, titleView, rightView, animation, targetAlpha);
    }

    public TitleItem pushContent(View leftView, View centerView, View rightView, boolean animation, float targetAlpha) {
        TitleItem item = new TitleItem(getContext());
        item.setViews(leftView, centerView, rightView);
        item.setTargetAlpha(targetAlpha);

        TitleItem prevItem = null;
        if (!contentStack.isEmpty()) {
            // The previous top is popped, not kept, so the stack does not grow, and a later pop
            // returns to the item below it.
            prevItem = contentStack.pop();
        }
        contentStack.push(item);
        addView(item);

        // The layout's alpha jumps to targetAlpha immediately instead of animating.
        setAlpha(targetAlpha);

        if (animation) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1).setDuration(300);
            valueAnimator.addUpdateListener(new TitleSwapUpdateListener(this, prevItem, item));
            valueAnimator.addListener(new TitleRemoveListener(this, prevItem));
            valueAnimator.start();
        } else {
            // Without animation the previous item is removed at once; with animation,
            // TitleRemoveListener receives it for the end of the run.
            removeView(prevItem);
        }

        return item;
    }

    public TitleItem pushContentReversed(View leftView, String title, View rightView, boolean animation) {
        return pushContentReversed(leftView, title, rightView, animation, 1f);
    }

    public TitleItem pushContentReversed(View leftView, String title, View rightView, boolean animation, float targetAlpha) {
        View titleView = createTitleText(title);
        return pushContentReversed(leftView, titleView, rightView, animation, targetAlpha);
    }

    public TitleItem pushContentReversed(View leftView, View centerView, View rightView, boolean animation, float targetAlpha) {
        TitleItem item = new TitleItem(getContext());
        item.setViews(leftView, centerView, rightView);
        item.setTargetAlpha(targetAlpha);

        TitleItem prevItem = null;
        if (!contentStack.isEmpty()) {
            // peek keeps the previous item in the stack so popContent can bring it back.
            prevItem = contentStack.peek();
        }
        contentStack.push(item);
        addView(item);

        setAlpha(targetAlpha);
        float startAlpha = getAlpha();

        if (animation) {
            ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0, 1).setDuration(300);
            alphaAnimator.addUpdateListener(new TitleFadeUpdateListener(this, prevItem, item, startAlpha));
            alphaAnimator.addListener(new TitleHideListener(this, prevItem));
            alphaAnimator.start();
        } else if (prevItem != null) {
            // Without animation the previous item is placed straight into its hidden state: gone,
            // transparent, and with its title shifted left by a sixth of the width. That shift
            // matches where setToLastAnimationProgress starts the incoming title at progress 0.
            prevItem.setVisibility(GONE);
            prevItem.leftView.setAlpha(0);
            prevItem.titleView.setAlpha(0);
            // getWidth() / 6 is integer division, so a 725 px width gives 120 before the float
            // multiply.
            prevItem.titleView.setTranslationX(-getWidth() / 6 * 1f);
            prevItem.rightView.setAlpha(0);
        }

        return item;
    }

    public View popContent() {
        return popContent(true);
    }

    public View popContent(boolean animation) {
        TitleItem popItem = null;
        // With fewer than two items there is nothing to return to, so null is returned and the
        // stack is unchanged.
        if (contentStack.size() < 2){
            return popItem;
        }
        float startOldLeftAlpha, startOldCenterAlpha, startOldCenterX, startOldRightAlpha;
        float startNewLeftAlpha, startNewCenterAlpha, startNewCenterX, startNewRightAlpha;
        float startAlpha;
        TitleItem item = contentStack.pop();
        // Start values come from the views' current state, so the animation continues from
        // wherever a drag through setToLastAnimationProgress left them.
        startOldLeftAlpha = item.leftView.getAlpha();
        startOldCenterAlpha = item.titleView.getAlpha();
        startOldCenterX = item.titleView.getTranslationX();
        startOldRightAlpha = item.rightView.getAlpha();

        popItem = contentStack.peek();
        startNewLeftAlpha = popItem.leftView.getAlpha();
        startNewCenterAlpha = popItem.titleView.getAlpha();
        startNewCenterX = popItem.titleView.getTranslationX();
        startNewRightAlpha = popItem.rightView.getAlpha();

        startAlpha = getAlpha();

        if (animation) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1).setDuration(300);
            valueAnimator.addUpdateListener(new TitleSlideInUpdateListener(
                    this, item, startOldLeftAlpha, startOldCenterAlpha, startOldCenterX, startOldRightAlpha,
                    popItem, startNewLeftAlpha, startNewCenterAlpha, startNewCenterX, startNewRightAlpha, startAlpha));
            valueAnimator.addListener(new TitleRemoveEndListener(this, item));
            valueAnimator.start();
            popItem.setVisibility(View.VISIBLE);
        } else {
            removeView(item);
            popItem.setVisibility(View.VISIBLE);
        }
        // Returns the item now on top, the one being revealed, not the one removed.
        return popItem;
    }

    /**
     * Animates the same back transition as popContent but does not pop. What happens at the end is
     * left to TitleHideLastListener.
     */
    public void reverseToPrevious() {
        if (contentStack.size() < 2) {
            return;
        }
        float startOldLeftAlpha, startOldCenterAlpha, startOldCenterX, startOldRightAlpha;
        float startNewLeftAlpha, startNewCenterAlpha, startNewCenterX, startNewRightAlpha;
        float startAlpha;

        TitleItem oldItem = contentStack.get(contentStack.size() - 1);
        startOldLeftAlpha = oldItem.leftView.getAlpha();
        startOldCenterAlpha = oldItem.titleView.getAlpha();
        startOldCenterX = oldItem.titleView.getTranslationX();
        startOldRightAlpha = oldItem.rightView.getAlpha();

        TitleItem newItem = contentStack.get(contentStack.size() - 2);
        startNewLeftAlpha = newItem.leftView.getAlpha();
        startNewCenterAlpha = newItem.titleView.getAlpha();
        startNewCenterX = newItem.titleView.getTranslationX();
        startNewRightAlpha = newItem.rightView.getAlpha();

        startAlpha = getAlpha();

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1).setDuration(300);
        valueAnimator.addUpdateListener(new TitleSlideOutUpdateListener(
                this, oldItem, startOldLeftAlpha, startOldCenterAlpha, startOldCenterX, startOldRightAlpha,
                newItem, startNewLeftAlpha, startNewCenterAlpha, startNewCenterX, startNewRightAlpha, startAlpha));
        valueAnimator.addListener(new TitleHideLastListener(this));
        valueAnimator.start();
    }

    /**
     * progress runs from 0 to 1. With width 720 and progress 0.5, the old title moves right by 60
     * px and the new one sits at -60. With bar alphas of 1 and 0.5, the layout alpha becomes 1 -
     * 0.5 × 0.5 = 0.75.
     */
    public void setToLastAnimationProgress(float progress) {
        if (contentStack.size() < 2) {
            return;
        }

        TitleItem oldItem = contentStack.get(contentStack.size() - 1);
        TitleItem newItem = contentStack.get(contentStack.size() - 2);
        // The item below is made visible first so it can fade in while the top item fades out.
        newItem.setVisibility(View.VISIBLE);

        oldItem.leftView.setAlpha(1f - progress);
        oldItem.titleView.setAlpha(1f - progress);
        oldItem.titleView.setTranslationX(getWidth() / 6 * progress);
        oldItem.rightView.setAlpha(1f - progress);
        newItem.leftView.setAlpha(progress);
        newItem.titleView.setAlpha(progress);
        newItem.titleView.setTranslationX(-getWidth() / 6 * (1f - progress));
        newItem.rightView.setAlpha(progress);
        setAlpha(oldItem.barAlpha - progress * (oldItem.barAlpha - newItem.barAlpha));
    }

    /**
     * Builds a centered white title TextView at 18 sp, wrapped to its content and centered in the
     * bar.
     */
    private View createTitleText(String title) {
        TextView tv = new TextView(getContext());
        LayoutParams lp = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        tv.setLayoutParams(lp);
        tv.setTextSize(18f);
        tv.setGravity(Gravity.CENTER);
        tv.setText(title);
        tv.setTextColor(0xFFFFFFFF);
        return tv;
    }

}
