package com.amap.api.services.core;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the AMap search stand-in (no SDK class): the places it searches, read once from the
 * data file stubs/amap/places.json (a JSON array of {name, address, type, city, lat, lng}).
 */
public final class PlaceData {

    private static final String FILE = "stubs/amap/places.json";

    private static Place[] places;

    private static final class Place {
        String name;
        String address;
        String type;
        String city;
        double lat;
        double lng;
    }

    /**
     * The places whose name or address holds keyword, of type (empty: any) in city (null or
     * empty: any). With a centre, only those within radius metres (0: any distance), each with
     * its distance set, nearest first; without one, in file order.
     */
    public static synchronized List<PoiItem> find(String keyword, String type, String city,
                                                  LatLonPoint centre, int radius) {
        if (places == null) places = load();
        List<PoiItem> result = new ArrayList<>();
        for (Place p : places) {
            if (keyword != null && !p.name.contains(keyword) && !p.address.contains(keyword)) continue;
            if (type != null && !type.isEmpty() && !type.equals(p.type)) continue;
            if (city != null && !city.isEmpty() && !city.equals(p.city)) continue;
            PoiItem item = new PoiItem(new LatLonPoint(p.lat, p.lng), p.name, p.address);
            if (centre != null) {
                int distance = Math.round(AMapUtils.calculateLineDistance(
                        new LatLng(centre.getLatitude(), centre.getLongitude()), new LatLng(p.lat, p.lng)));
                if (radius > 0 && distance > radius) continue;
                item.setDistance(distance);
            }
            result.add(item);
        }
        if (centre != null) {
            Collections.sort(result, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return a.getDistance() - b.getDistance();
                }
            });
        }
        return result;
    }

    private static Place[] load() {
        try (Reader in = new InputStreamReader(new FileInputStream(FILE), "UTF-8")) {
            return new Gson().fromJson(in, Place[].class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + FILE, e);
        }
    }
}
