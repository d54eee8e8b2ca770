/*
 * Moves the banner pager forward one page, skipping that while pager is null, then calls
 * startAutoScroll on the layout again.
 */
package com.gardavio.peiniwan.module.square;

class BannerAutoScrollTask implements Runnable {
    final BannerLayout layout;

    BannerAutoScrollTask(BannerLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        if(null != layout.pager) {
            layout.pager.setCurrentItem(layout.pager.getCurrentItem() + 1);
        }
        layout.startAutoScroll();
    }
}
