package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's request options. The stand-in client always answers once
 * with the position it has, so the options are accepted and not kept.
 */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setNeedAddress(boolean needAddress) {
    }

    public void setGpsFirst(boolean gpsFirst) {
    }

    public void setOnceLocation(boolean onceLocation) {
    }
}
