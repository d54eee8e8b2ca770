package com.gardavio.peiniwan;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.stone.myapplication.interfaces.PreferenceUtil;
import com.stone.myapplication.interfaces.UserApi;

/**
 * Stores the last position in preferences on every fix, and reports it to the server only when a
 * user is loaded in memory. A failed request (no location or an error code) changes nothing.
 */
class LocationReportListener implements AMapLocationListener {

    final App app;

    LocationReportListener(App app) {
        this.app = app;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            return;
        }
        PreferenceUtil.put("loc_lat", String.valueOf(aMapLocation.getLatitude()));
        PreferenceUtil.put("loc_lng", String.valueOf(aMapLocation.getLongitude()));
        // Reads the cached field directly rather than calling getCurrentUser, so no database
        // lookup is triggered here.
        if(app.currentUser != null){
            UserApi.updateLandmark("App",
                    app.currentUser.getId(),
                    aMapLocation.getLatitude(),
                    aMapLocation.getLongitude(),
                    new LocationReportCallback(this));
        }
    }
}
