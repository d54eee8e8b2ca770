/*
 * Keeps one process-wide instance bound to the application context and forwards id lookups to
 * DeviceUtils with it.
 */
package com.stone.myapplication.interfaces;

import android.content.Context;

/**
 * Holds the application context and gives the device ids from DeviceUtils.
 */
public class DeviceInfoProvider {
    private static DeviceInfoProvider instance;
    private final Context context;

    private DeviceInfoProvider(Context context) {
        this.context = context;
    }

    /**
     * The first caller's context wins and later ones are ignored; its application context is kept,
     * not the context passed in.
     */
    public static synchronized DeviceInfoProvider getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfoProvider(context.getApplicationContext());
        }
        return instance;
    }

    public String getDeviceId() {
        return DeviceUtils.getDeviceId(context);
    }

    public String[] getDeviceIds() {
        return new String[]{DeviceUtils.getDeviceId(context), DeviceUtils.getSecondaryId(context)};
    }
}
