/*
 * Forwards a location callback to a wrapped listener after stopping and destroying the client that
 * produced it, so a one-shot request frees its own client.
 */
package com.gardavio.libamap.poisearch;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

final class OnceLocationListener implements AMapLocationListener {
    final AMapLocationClient locationClient;
    final AMapLocationListener listener;

    OnceLocationListener(AMapLocationClient locationClient, AMapLocationListener listener) {
        this.locationClient = locationClient;
        this.listener = listener;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        locationClient.stopLocation();
        locationClient.onDestroy();

        // A null wrapped listener still gets the client released.
        if (listener != null) listener.onLocationChanged(aMapLocation);
    }
}
