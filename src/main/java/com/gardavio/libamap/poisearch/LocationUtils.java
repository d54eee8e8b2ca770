/*
 * Static helpers for a one-off location fix and straight-line distance. requestLocation builds a
 * fresh client for each call and wraps the caller's listener in OnceLocationListener, which
 * releases that client once the result arrives, and then starts it.
 */
package com.gardavio.libamap.poisearch;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;

public class LocationUtils {

    /**
     * 进行一次定位请求
     * @param context 调用者
     * @param listener 回调接口
     */
    public final static void requestLocation(Context context, AMapLocationListener listener) {
        AMapLocationClient locationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption locationOption = new AMapLocationClientOption();

        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setGpsFirst(false);
        // Once mode delivers a single result instead of repeated updates, with GPS not preferred
        // first and an address requested.
        locationOption.setOnceLocation(true);

        locationClient.setLocationListener(new OnceLocationListener(locationClient, listener));
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * 计算两点间的距离
     * @return 距离 m
     */
    public static float calculateDistance(double pointA_x, double pointA_y, double pointB_x, double pointB_y) {
        // The x arguments become latitude and the y arguments become longitude, so callers must
        // pass (lat, lng) pairs.
        return AMapUtils.calculateLineDistance(new LatLng(pointA_x, pointA_y), new LatLng(pointB_x, pointB_y));
    }
}
