// Stand-in for the analytics SDK (its service can't be had): records nothing.
package com.stone.myapplication.interfaces;

import android.content.Context;

public class AnalyticsAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
