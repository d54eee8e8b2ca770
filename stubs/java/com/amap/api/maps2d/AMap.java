package com.amap.api.maps2d;

/**
 * Stand-in for the AMap 2D map: a plain map with nothing drawn on it.
 */
public class AMap {

    public void clear() {
    }
}
