/*
 * Routes bottom-bar clicks by view id to the tab layout's OnBottomTabClickListener. Nothing
 * happens when no listener is set, and ids other than the four tabs are ignored.
 */
package com.gardavio.peiniwan.module;

import android.view.View;

import com.gardavio.peiniwan.R;

class TabClickListener implements View.OnClickListener {
    final MainTabLayout tabLayout;

    TabClickListener(MainTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onClick(View v) {
        if (tabLayout.tabClickListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.lay_date: {
                // The new-date dot is cleared before the listener runs, so it goes away even if
                // the throttle then refuses the click and the tab never switches.
                if (tabLayout.newDateDot.getVisibility() == View.VISIBLE)
                    tabLayout.newDateDot.setVisibility(View.GONE);
                tabLayout.tabClickListener.onDateTabSelected(R.id.lay_date);
                break;
            }
            case R.id.lay_square: {
                tabLayout.tabClickListener.onSquareTabSelected(R.id.lay_square);
                break;
            }
            case R.id.lay_message: {
                tabLayout.tabClickListener.onMessageTabSelected(R.id.lay_message);
                break;
            }
            case R.id.lay_profile: {
                tabLayout.tabClickListener.onProfileTabSelected(R.id.lay_profile);
                break;
            }
        }
    }
}
