/*
 * Reports connectivity from ConnectivityManager's per-type NetworkInfo. Mobile is checked first,
 * so a device with both mobile and Wi-Fi up reports 2, and CONNECTING counts the same as
 * CONNECTED. isDisconnected is true only for 0, so the -1 returned without an app context does not
 * count as disconnected.
 */
package com.stone.myapplication.interfaces;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/*
* 网络相关工具类
* */
public class NetworkUtil {
    /*
    *获取当前网络状态:
    * -1: 异常
    * 0: 网络不可用
    * 1: Wifi
    * 2: 移动网络
    *  */
    public static int getNetworkState() {
        if (LibCommon.getAppContext() == null) {
            LogUtil.error("NetworkUtil getNetworkState context empty");
            return -1;
        }
        final ConnectivityManager connectivityManager = (ConnectivityManager) LibCommon.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        //check for cellular data connection
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // getNetworkInfo can return null for a type the device lacks, and a null state fails both
        // comparisons.
        NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
        if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
            return 2;
        }
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState();
        if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
            return 1;
        }
        return 0;
    }

    public static boolean isDisconnected() {
        return getNetworkState() == 0;
    }
}
