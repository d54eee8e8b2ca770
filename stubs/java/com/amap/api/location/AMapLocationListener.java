package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's listener: receives each position fix or failure.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
