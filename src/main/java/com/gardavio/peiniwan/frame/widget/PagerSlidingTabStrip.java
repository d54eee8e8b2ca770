/*
 * Builds its tabs once in setViewPager from the adapter and then reacts to two pager callbacks:
 * onPageScrolled stores the position and fraction and only redraws, while onPageSelected also
 * recolours the tab texts. updateTabs reapplies layout, text size, colours and background to every
 * tab, so setters that touch the tabs call it, and setters that change only drawing call
 * invalidate. Sizes are in pixels.
 */
package com.gardavio.peiniwan.frame.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tabs bound to a ViewPager: one tab per page titled by the adapter's getPageTitle. A tap
 * selects the page; an indicator under the tabs follows the pager as it scrolls, over a thin
 * underline, with dividers between the tabs.
 */
public class PagerSlidingTabStrip extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private final Paint paint = new Paint();
    private ViewPager pager;
    /**
     * Index of the tab the indicator starts from; during a swipe it is the page to the left of the
     * gap.
     */
    private int currentPosition;
    /**
     * Fraction from 0 to 1 of the way towards the next tab.
     */
    private float currentPositionOffset;

    private boolean shouldExpand;
    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private int indicatorHeight = 8;
    private int underlineHeight = 2;
    private int textSize = 24;
    private int textColor = 0xFF666666;
    private int selectedTextColor = 0xFF666666;
    private int tabBackground;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default, so without this the indicator, underline and
        // dividers would not be drawn.
        setWillNotDraw(false);
    }

    /**
     * Needs a pager that already has its adapter; pages added later get no tab until this is
     * called again.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(this);
        currentPosition = pager.getCurrentItem();
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            // The tag holds the page index that onClick hands back to the pager.
            tab.setTag(i);
            tab.setOnClickListener(this);
            addView(tab);
        }
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            // With shouldExpand, each tab gets width 0 and weight 1, so all tabs share the width
            // equally; otherwise each tab is as wide as its title.
            tab.setLayoutParams(shouldExpand ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == currentPosition ? selectedTextColor : textColor);
            tab.setBackgroundResource(tabBackground);
        }
        invalidate();
    }

    @Override
    public void onClick(View v) {
        pager.setCurrentItem((Integer) v.getTag());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only stores the position and redraws; text colours change in onPageSelected.
        currentPosition = position;
        currentPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        currentPositionOffset = 0f;
        updateTabs();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() == 0) {
            return;
        }
        final int height = getHeight();
        View tab = getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Between two tabs the indicator slides from the current one towards the next.
        if (currentPositionOffset > 0f && currentPosition < getChildCount() - 1) {
            View next = getChildAt(currentPosition + 1);
            // Linear blend of the two edges: with the current tab at 0 to 100, the next at 100 to
            // 260 and offset 0.5, the indicator spans 50 to 180.
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        paint.setColor(indicatorColor);
        // The indicator is drawn before the underline, so where they overlap, the underline covers
        // the bottom strip of the indicator.
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);
        paint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, getWidth(), height, paint);
        paint.setColor(dividerColor);
        for (int i = 0; i < getChildCount() - 1; i++) {
            View t = getChildAt(i);
            // Each divider is 1 pixel wide at the right edge of a tab and spans the middle half of
            // the height: with height 80 it runs from 20 to 60. The last tab gets none.
            canvas.drawRect(t.getRight(), height / 4, t.getRight() + 1, height - height / 4, paint);
        }
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        updateTabs();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setUnderlineHeight(int height) {
        underlineHeight = height;
        invalidate();
    }

    public void setIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setTextSize(int size) {
        textSize = size;
        updateTabs();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        updateTabs();
    }

    public void setTabBackground(int resId) {
        tabBackground = resId;
        updateTabs();
    }
}
