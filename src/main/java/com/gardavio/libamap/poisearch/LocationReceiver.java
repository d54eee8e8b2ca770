/*
 * One-shot location callback: it stops further updates, then either starts a POI search around the
 * fix or offers a retry.
 */
package com.gardavio.libamap.poisearch;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

class LocationReceiver implements AMapLocationListener {
    final PoiKeywordSearchActivity activity;

    LocationReceiver(PoiKeywordSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Stopping first means each start of the location client yields a single fix.
        activity.locationClient.stopLocation();
        // A null location or a nonzero error code counts as failure; on success the fix's address
        // becomes the last keyword before the search starts.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            activity.location = aMapLocation;
            activity.lastKeyword = aMapLocation.getAddress();
            activity.searchPoi(aMapLocation, 0);
        } else {
            activity.showLocRetryDialog();
        }
    }
}
