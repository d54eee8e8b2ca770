/*
 * Profile section with two tabbed pages of date bookings: a PagerSlidingTabStrip above a
 * ViewPager. Its ProfilePagerAdapter creates both DateListViews up front. The first child of the
 * root is padded down by the status-bar and title heights, so content starts below them.
 * refreshData reloads both pages directly: page 0 through loadTargets and page 1 through
 * loadOrders, matching the user types the pager gave them.
 */
package com.gardavio.peiniwan.module.profile;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.widget.PagerSlidingTabStrip;
import com.stone.myapplication.interfaces.BaseUtil;

public class ProfileDateView extends LinearLayout {

    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;

    private ProfilePagerAdapter pagerAdapter;

    public ProfileDateView(Context context) {
        this(context, null);
    }

    public ProfileDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Setting a listener makes this view clickable, so taps on it stop here instead of
        // reaching views underneath.
        setOnClickListener(new DateNoopClickListener(this));

        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_main_profile_date, this);

        final View container = getChildAt(0);
        final int titleHeight = (int) getResources().getDimension(R.dimen.title_height);
        // The status-bar height is added only on KitKat and later; earlier versions get only the
        // title height as top padding.
        final int statusHeight = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? BaseUtil.getStatusBarHeight() : 0;
        container.setPadding(0, statusHeight + titleHeight, 0, 0);

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pager_strip);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        pagerAdapter = new ProfilePagerAdapter(context);
        viewPager.setAdapter(pagerAdapter);
        // setViewPager reads the page count and titles from the pager's adapter, so the adapter
        // must be set first.
        tabStrip.setViewPager(viewPager);
        tabStrip.setBackgroundColor(0xFFF5F5F5);
        tabStrip.setShouldExpand(true);
        tabStrip.setDividerColor(Color.TRANSPARENT);
        tabStrip.setUnderlineHeight(1);
        tabStrip.setIndicatorHeight(BaseUtil.dpToPx(4.0F));
        // The text size is given in pixels converted from 16dp.
        tabStrip.setTextSize(BaseUtil.dpToPx(16.0F));
        tabStrip.setIndicatorColor(0xFF5A31CB);
        tabStrip.setSelectedTextColor(0xFF623CCD);
        // Resource id 0 means the tabs get no background drawable.
        tabStrip.setTabBackground(0);
    }

    public void refreshData() {
        // getPage returns null only past the end, and the pager always creates exactly two pages,
        // so index 0 and index 1 exist.
        pagerAdapter.getPage(0).loadTargets();
        pagerAdapter.getPage(1).loadOrders();
    }

}
