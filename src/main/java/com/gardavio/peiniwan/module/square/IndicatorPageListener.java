/*
 * Drives the dialog's page indicator dots from pager scrolling, as positions are reduced modulo
 * the item count in holder.options: the current page's dot gets 1 minus the offset, the next
 * page's dot gets the offset, and the previous page's dot is reset to 0.
 */
package com.gardavio.peiniwan.module.square;

import android.support.v4.view.ViewPager;

class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    final UserInfoDialogBuilder holder;

    IndicatorPageListener(UserInfoDialogBuilder holder) {
        this.holder = holder;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Example with 3 items at position 2 and offset 0.4: dot 2 gets 0.6, dot 1 gets 0 and dot
        // 0 gets 0.4. The items list must not be empty, or the modulo throws.
        int index = position % holder.options.items.size();
        PageIndicatorDot dot = (PageIndicatorDot) holder.options.indicatorContainer.getChildAt(index);
        if (null != dot) {
            dot.setProgress(1f - positionOffset);
        }
        if (position > 0) {
            index = (position - 1) % holder.options.items.size();
            dot = (PageIndicatorDot) holder.options.indicatorContainer.getChildAt(index);
            if (null != dot) {
                dot.setProgress(0);
            }
        }
        index = (position+1)%holder.options.items.size();
        dot = (PageIndicatorDot) holder.options.indicatorContainer.getChildAt(index);
        if(null != dot) {
            dot.setProgress(positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
