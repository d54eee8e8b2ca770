package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap search SDK's input tips: one tip per place of the stand-in's data
 * (PlaceData) whose name or address holds the keyword, in the given city (empty: any), nearest
 * to the device's position (system properties amap.latitude/amap.longitude) first when it has
 * one. The answer comes on the main thread with code 0.
 */
public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final InputtipsListener listener;

    public Inputtips(Context context, InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtips(String keyword, String city) {
        String lat = System.getProperty("amap.latitude");
        String lng = System.getProperty("amap.longitude");
        LatLonPoint device = lat == null || lng == null ? null
                : new LatLonPoint(Double.parseDouble(lat), Double.parseDouble(lng));
        final List<Tip> tips = new ArrayList<>();
        for (PoiItem item : PlaceData.find(keyword, "", city, device, 0)) {
            tips.add(new Tip(item.getTitle(), item.getLatLonPoint()));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetInputtips(tips, 0);
            }
        });
    }
}
