/*
 * Auto-scrolling banner made of a pager of jump items, with a row of indicator dots centred along
 * its bottom edge. setData fills the item list once and notifies the adapter; with at least two
 * items it builds one dot per item and schedules scrolling. The pager, adapter, page, touch and
 * scroll-task helpers each receive this layout. The package-private pager, dot container and item
 * list are the state they share. Scrolling stops when the view leaves the window.
 */
package com.gardavio.peiniwan.module.square;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.JumpModel;

import java.util.ArrayList;
import java.util.List;

public class BannerLayout extends FrameLayout {

    final ViewPager pager;
    final LinearLayout dotsContainer;
    /**
     * Backing list for the banner; in this class it is filled only by setData.
     */
    final List<JumpModel> items = new ArrayList<JumpModel>();
    private final PagerAdapter adapter;
    /**
     * A single params instance is reused by every dot, so all dots get wrap-content size.
     */
    private final ViewGroup.MarginLayoutParams dotParams = new MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    private final Runnable autoScrollTask = new BannerAutoScrollTask(this);
    private boolean dataLoaded;

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPadding(0, BaseUtil.dpToPx(1f), 0, 0);

        pager = new BannerPager(this, context);
        adapter = new BannerPagerAdapter(this);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new BannerPageListener(this));
        pager.setOnTouchListener(new BannerTouchListener(this));
        addView(pager);

        dotsContainer = new LinearLayout(context);
        // Dots sit bottom-centre, 5 dp above the bottom edge, and are added after the pager so
        // they draw over it.
        LayoutParams dotsLp = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dotsLp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        dotsLp.setMargins(0, 0, 0, BaseUtil.dpToPx(5f));
        dotsContainer.setLayoutParams(dotsLp);
        addView(dotsContainer);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the parent spec through getDefaultSize, with a minimum of 0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        // height is 5/18 of the width
        int height = (int) (MeasureSpec.getSize(widthMeasureSpec) * 5f / 18f);
        // For example, a width of 1080 px gives 1080 * 5 / 18 = 300 px; both sizes are passed on
        // as EXACTLY, so children are measured to that box.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setData(final List<JumpModel> data) {
        // Only the first non-empty list is taken; null, an empty list and any later call are
        // ignored.
        if (data != null && data.size() > 0 && !dataLoaded) {
            dataLoaded = true;
            items.clear();
            items.addAll(data);
            adapter.notifyDataSetChanged();

            // A single item gets no dots and never starts auto-scroll.
            if (data.size() > 1) {
                dotsContainer.removeAllViewsInLayout();
                BannerIndicatorDot dot;

                for (int i = 0; i < data.size(); i++) {
                    dot = new BannerIndicatorDot(getContext());
                    dot.setLayoutParams(dotParams);
                    if (i == 0) {
                        // The first dot starts fully filled to mark page 0.
                        dot.setProgress(1f);
                    }
                    dotsContainer.addView(dot);
                }

                startAutoScroll();
            }
        }
    }

    public synchronized void startAutoScroll() {
        // Removing first keeps at most one pending task, so repeated calls restart the 3-second
        // delay instead of stacking.
        removeCallbacks(autoScrollTask);
        postDelayed(autoScrollTask, 3000);
    }

    public synchronized void stopAutoScroll() {
        removeCallbacks(autoScrollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels any pending scroll task once the view is detached.
        stopAutoScroll();
    }
}
