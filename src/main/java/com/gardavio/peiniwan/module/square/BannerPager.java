/*
 * ViewPager that keeps a reference to the banner layout that creates and hosts it.
 */
package com.gardavio.peiniwan.module.square;

import android.content.Context;
import android.support.v4.view.ViewPager;

class BannerPager extends ViewPager {

    final BannerLayout banner;

    BannerPager(BannerLayout b, Context context) {
        super(context);
        banner = b;
    }
}
