/*
 * Does the same as FilterClickListener but is reached through the bottom-tab listener: clicking
 * the square title's filter image opens the square filter dialog.
 */
package com.gardavio.peiniwan.module;

import android.view.View;

class SquareFilterClickListener implements View.OnClickListener {
    final BottomTabListener tabListener;

    SquareFilterClickListener(BottomTabListener tabListener) {
        this.tabListener = tabListener;
    }

    @Override
    public void onClick(View v) {
        tabListener.activity.tabLayout.showSquareFilter();
    }
}
