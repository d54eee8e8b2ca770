/*
 * Click handler for the square filter image that MainActivity.onCreate places in the first title;
 * it opens the square filter dialog through the tab layout.
 */
package com.gardavio.peiniwan.module;

import android.view.View;

class FilterClickListener implements View.OnClickListener {
    final MainActivity activity;

    FilterClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tabLayout.showSquareFilter();
    }
}
