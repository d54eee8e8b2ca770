/*
 * Stores and reads simple values in one private SharedPreferences file, opened on every call from
 * the application context that LibCommon gives; put picks the typed setter from the value's
 * runtime class, and the getters fall back to fixed defaults.
 */
package com.stone.myapplication.interfaces;

import android.content.Context;
import android.content.SharedPreferences;

//偏好设置存储类
public class PreferenceUtil {
    private static final String NAME = "preference";

    private static SharedPreferences getPreferences() {
        return LibCommon.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the value under its runtime type: String, Integer, Long or Boolean.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any other type is stored as its toString text, e.g. 1.5f as "1.5"; a null value goes
            // to putString, which clears the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes to disk in the background, without reporting
        // failures.
        editor.apply();
    }

    public static int getInt(String key) {
        return getPreferences().getInt(key, 0);
    }

    public static long getLong(String key) {
        return getPreferences().getLong(key, 0L);
    }

    public static String getString(String key) {
        return getPreferences().getString(key, null);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }
}
