/*
 * Click handler that closes the POI keyword search screen, returning only whatever result the
 * activity already set.
 */
package com.gardavio.libamap.poisearch;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final PoiKeywordSearchActivity activity;

    FinishClickListener(PoiKeywordSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
