/*
 * When the search box gains focus, the search icon is hidden and the hint is switched; losing
 * focus restores neither.
 */
package com.gardavio.libamap.poisearch;

import android.view.View;

import com.stone.myapplication.interfaces.PoiStrings;

class SearchFocusListener implements View.OnFocusChangeListener {
    final PoiKeywordSearchActivity activity;

    SearchFocusListener(PoiKeywordSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only the gain of focus is acted on.
        if (hasFocus) {
            activity.searchIcon.setVisibility(View.GONE);
            activity.searchEdit.setHint(PoiStrings.location_search_hint);
        }
    }
}
