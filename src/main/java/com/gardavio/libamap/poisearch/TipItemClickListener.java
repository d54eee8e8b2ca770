/*
 * Turns a tapped suggestion into a POI search: it hides the keyboard and suggestion list, puts the
 * tip's name in the search box, and searches around the tip's point.
 */
package com.gardavio.libamap.poisearch;

import android.view.View;
import android.widget.AdapterView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.help.Tip;

class TipItemClickListener implements AdapterView.OnItemClickListener {
    final PoiKeywordSearchActivity activity;

    TipItemClickListener(PoiKeywordSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.hideKeyboard(activity);
        activity.keyList.setVisibility(View.GONE);
        Tip tip = activity.tips.get(i);
        // The chained assignment stores the tip name as lastKeyword and shows the same text in the
        // box.
        activity.searchEdit.setText(activity.lastKeyword = tip.getName());
        // A location object is built only to carry the tip's latitude and longitude into
        // searchPoi.
        AMapLocation location = new AMapLocation("");
        location.setLatitude(tip.getPoint().getLatitude());
        location.setLongitude(tip.getPoint().getLongitude());
        activity.searchPoi(location, 0);
    }
}
