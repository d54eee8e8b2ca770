/*
 * Drives the banner dots from pager scrolling: the current page's dot gets progress 1 minus the
 * offset, the next page's dot gets the offset, and the previous page's dot is reset to 0.
 * Positions are reduced modulo the item count, so the endless pager maps onto one dot per item.
 */
package com.gardavio.peiniwan.module.square;

import android.support.v4.view.ViewPager;

class BannerPageListener implements ViewPager.OnPageChangeListener {
    final BannerLayout layout;

    BannerPageListener(BannerLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Example with 3 items at position 4 and offset 0.25: dot 1 gets 0.75, dot 0 gets 0 and
        // dot 2 gets 0.25. The items list must not be empty, or the modulo throws.
        int index = position % layout.items.size();
        BannerIndicatorDot dot = (BannerIndicatorDot) layout.dotsContainer.getChildAt(index);
        if (null != dot) {
            dot.setProgress(1f - positionOffset);
        }
        if (position > 0) {
            index = (position - 1) % layout.items.size();
            dot = (BannerIndicatorDot) layout.dotsContainer.getChildAt(index);
            if (null != dot) {
                dot.setProgress(0);
            }
        }
        index = (position+1)%layout.items.size();
        dot = (BannerIndicatorDot) layout.dotsContainer.getChildAt(index);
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
