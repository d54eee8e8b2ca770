package com.gardavio.libamap.poisearch;

import android.text.Editable;
import android.text.TextWatcher;

import com.amap.api.services.help.Inputtips;

/**
 * Asks for input tips as the keyword is typed; the keyword last searched (the located address or
 * a chosen tip, set into the edit text by the screen) asks for none.
 */
class SearchTextWatcher implements TextWatcher {
    /**
     * Held for the located city, the last searched keyword and as the context of each tips
     * request.
     */
    final PoiKeywordSearchActivity activity;

    SearchTextWatcher(PoiKeywordSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String keyword = s.toString().trim();
        // A blank keyword, or the one the screen set itself, sends no request.
        if (keyword.length() > 0 && !keyword.equals(activity.lastKeyword)) {
            // An empty city is passed until a location is known.
            String city = activity.location != null ? activity.location.getCity() : "";
            // Every edit that passes the check starts its own request.
            new Inputtips(activity, new InputtipsListener(this)).requestInputtips(keyword, city);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
