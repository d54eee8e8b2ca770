/*
 * Static helpers over Android system services: network state from ConnectivityManager and two ids,
 * the secure ANDROID_ID setting and Build.SERIAL.
 */
package com.stone.myapplication.interfaces;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

/**
 * Device state and ids read by the report configuration.
 */
public class DeviceUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null info, which is reported as false.
        return info != null && info.isConnected();
    }

    public static String getDeviceId(Context context) {
        // Read through the context's content resolver on each call; nothing is cached here.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getSecondaryId(Context context) {
        return Build.SERIAL;
    }
}
