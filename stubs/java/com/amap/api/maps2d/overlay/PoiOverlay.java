package com.amap.api.maps2d.overlay;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * Stand-in for the AMap map's place markers: the plain stand-in map draws none.
 */
public class PoiOverlay {

    public PoiOverlay(AMap map, List<PoiItem> pois) {
    }

    public void removeFromMap() {
    }

    public void addToMap() {
    }

    public void zoomToSpan() {
    }
}
