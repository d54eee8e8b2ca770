/*
 * Arranges children left to right and wraps them into a new row when the next child, margins
 * included, would go past the available width. onMeasure measures each child and adds up row
 * heights to size the layout when it has no exact size. onLayout repeats the same row split
 * against the final width, stores the rows and their heights in the two lists, then places each
 * child by its margins. Both passes give GONE children no room.
 */
package com.gardavio.peiniwan.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    /**
     * These are rebuilt on every onLayout pass: lines.get(i) holds the children of row i, and
     * lineHeights.get(i) holds that row's tallest child plus its vertical margins.
     */
    private List<List<View>> lines = new ArrayList<>();
    private List<Integer> lineHeights = new ArrayList<>();

    public FlowLayout(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Children must carry MarginLayoutParams because onMeasure and onLayout cast to that type
        // to read margins.
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Other params are converted by generateLayoutParams(LayoutParams).
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // A child added without params fills the parent in both directions.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0; //记录所有控件中的最大宽度
        int height = 0; //记录所有控件高度之和
        int lineWidth = 0; //记录当前行的宽度
        int lineHeight = 0; //记录当前行的高度

        int child_count = getChildCount(); // 获得所有的childView数量
        for (int i = 0; i < child_count; i++) {
            View childView = getChildAt(i);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            // A GONE child takes no room in a row.
            int childWidth = childView.getVisibility() == GONE ? 0 : childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = childView.getVisibility() == GONE ? 0 : childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Take sizeWidth 300 and children 120x40, 120x50 and 100x30. The first two fit in a
            // row 240 wide and 50 high. The third would make 340, so width becomes 240, height
            // becomes 50, and a new 100x30 row starts. At the last child, width stays 240 and
            // height becomes 80.
            if (lineWidth + childWidth > sizeWidth) {  // 换行
                width = Math.max(width, Math.max(lineWidth, childWidth));  // 取最大的

                // 重新开启一行，开始新的计算
                height += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;  // 叠加当前的宽度
                lineHeight = Math.max(lineHeight, childHeight); // 取最大的
            }

            // The last row is never closed by a wrap, so it is added here.
            if (i == child_count - 1) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }
        }
        // An EXACTLY spec wins over the computed size; for AT_MOST or UNSPECIFIED the size of the
        // content is used.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width, modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height);

    }

    // 按行分组所有的ChildView并记录每行高度，然后逐行摆放
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        lines.clear();
        lineHeights.clear();
        // Wrapping here uses the final laid-out width, not the spec size seen in onMeasure.
        int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;
        List<View> lineViews = new ArrayList<>();
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            // GONE children take no room in a row, as in onMeasure.
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // 如果需要换行
            if (childWidth + lp.leftMargin + lp.rightMargin + lineWidth > width) {
                lineHeights.add(lineHeight);
                lines.add(lineViews);
                lineWidth = 0;
                lineHeight = 0;
                lineViews = new ArrayList<>();
            }
            /**
             * 累加当前行的宽度，并记录当前行的最大高度
             */
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            lineViews.add(child);
        }

        // The loop only closes a row when a wrap happens, so the last open row is stored after the
        // loop.
        lineHeights.add(lineHeight);
        lines.add(lineViews);

        // 设置子childView的位置
        int left = 0;
        int top = 0;
        int lineNum = lines.size();
        for (int i = 0; i < lineNum; i++) {
            lineViews = lines.get(i);
            lineHeight = lineHeights.get(i);
            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // Positions are relative to this layout's top-left corner. left advances by each
                // child's full width plus margins and resets per row, while top advances by each
                // row's height.
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            left = 0;
            top += lineHeight;
        }
    }
}
