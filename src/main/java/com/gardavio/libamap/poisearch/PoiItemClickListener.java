/*
 * Returns the tapped POI to the caller: it reuses the activity's launching intent as the result,
 * adds the POI text and coordinates, and finishes.
 */
package com.gardavio.libamap.poisearch;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.core.PoiItem;

class PoiItemClickListener implements AdapterView.OnItemClickListener {
    final PoiKeywordSearchActivity activity;

    PoiItemClickListener(PoiKeywordSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = activity.getIntent();
        // The row index i is used directly as an index into poiItems.
        PoiItem poi = activity.poiItems.get(i);
        // extra_poi joins title and snippet with one space, e.g. title "Station" and snippet "Main
        // St" give "Station Main St".
        intent.putExtra("extra_poi", poi.getTitle() + " " + poi.getSnippet());
        intent.putExtra("extra_lat", poi.getLatLonPoint().getLatitude());
        intent.putExtra("extra_lng", poi.getLatLonPoint().getLongitude());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
