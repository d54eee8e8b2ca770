/*
 * Handles taps on the main screen's four bottom tabs. Each handler first passes the activity's
 * shared "bottom" click throttle. It then switches the visible tab through MainTabLayout.selectTab
 * and pushes a matching title onto the activity's title layout. Only the square tab's title gets a
 * right-side image; clicking that image opens the square filter dialog.
 */
package com.gardavio.peiniwan.module;

import android.view.LayoutInflater;
import android.widget.ImageView;

import com.gardavio.peiniwan.R;

class BottomTabListener implements OnBottomTabClickListener {
    final MainActivity activity;

    BottomTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSquareTabSelected(int tabId) {
        // A refused click, within 500 ms of the last accepted bottom or profile click, does
        // nothing at all, so rapid taps neither switch tabs nor stack extra titles.
        if (activity.allowClick("bottom")) {
            activity.tabLayout.selectTab(tabId);
            ImageView img = (ImageView) LayoutInflater.from(activity.tabLayout.getContext())
                    .inflate(R.layout.layout_title_menu_image, null);
            img.setImageResource(R.mipmap.square_filter_normal);
            // Built like the image in MainActivity.onCreate, so reselecting the square tab
            // restores the same title as at startup.
            img.setOnClickListener(new SquareFilterClickListener(BottomTabListener.this));
            activity.titleLayout.pushContent(null, activity.getString(R.string.square), img, false);
        }
    }

    @Override
    public void onDateTabSelected(int tabId) {
        if (activity.allowClick("bottom")) {
            activity.tabLayout.selectTab(tabId);
            activity.titleLayout.pushContent(null, activity.getString(R.string.date_1), null, false);
        }
    }

    @Override
    public void onMessageTabSelected(int tabId) {
        if (activity.allowClick("bottom")) {
            activity.tabLayout.selectTab(tabId);
            activity.titleLayout.pushContent(null, activity.getString(R.string.message), null, false);
        }
    }

    @Override
    public void onProfileTabSelected(int tabId) {
        if (activity.allowClick("bottom")) {
            activity.tabLayout.selectTab(tabId);
            // The profile title uses the five-argument pushContent with a trailing 0.0F, unlike
            // the other three tabs.
            activity.titleLayout.pushContent(null, activity.getString(R.string.empty_0), null, false, 0.0F);
        }
    }
}
