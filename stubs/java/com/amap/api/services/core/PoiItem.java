package com.amap.api.services.core;

/**
 * Stand-in for the AMap search SDK's place: name (title), address (snippet), point, and its
 * distance in metres from the centre of the search (0 when the search had none).
 */
public class PoiItem {

    private final LatLonPoint point;
    private final String title;
    private final String snippet;
    private int distance;

    public PoiItem(LatLonPoint point, String title, String snippet) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
