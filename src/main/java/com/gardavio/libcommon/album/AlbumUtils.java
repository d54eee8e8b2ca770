package com.gardavio.libcommon.album;

import android.content.Context;

import com.stone.myapplication.interfaces.BaseUtil;

import java.util.Locale;

final class AlbumUtils {

    /**
     * 状态栏高度 in px
     */
    static int statusBarHeight(Context context) {
        return BaseUtil.getStatusBarHeight();
    }

    /**
     * True for a jpg, jpeg or png file name, in any letter case.
     */
    static boolean isImageFile(String fileName) {
        // Locale.US keeps the lower-casing the same whatever the device language is.
        String name = fileName.toLowerCase(Locale.US);
        // Only these three endings count, so any other image type is skipped.
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
    }
}
