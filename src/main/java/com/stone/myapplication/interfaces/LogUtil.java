/*
 * Static logging front end over android.util.Log with a shared tag. info, debug, warn and error
 * print nothing when enabled is false or the format is empty. They apply String.format only when
 * arguments are given, so a message with a literal % and no args prints unchanged. verbose
 * discards everything.
 */
package com.stone.myapplication.interfaces;

import android.text.TextUtils;
import android.util.Log;

//日志打印类
public class LogUtil {
    /**
     * Public and mutable: changing tag or enabled affects every later call from any caller.
     */
    public static String tag = "App";
    public static boolean enabled = true;

    public static void verbose(String format, Object... args) {
    }

    public static void info(String format, Object... args) {
        if (enabled) {
            if (!TextUtils.isEmpty(format)) {
                String msg = format;
                // Example: error("size %d", 3) logs "size 3".
                if (args.length > 0) {
                    msg = String.format(format, args);
                }

                Log.i(tag, msg);
            }

        }
    }

    public static void debug(String format, Object... args) {
        if (enabled) {
            if (!TextUtils.isEmpty(format)) {
                String msg = format;
                if (args.length > 0) {
                    msg = String.format(format, args);
                }

                Log.d(tag, msg);
            }
        }
    }

    public static void warn(String format, Object... args) {
        if (enabled) {
            if (!TextUtils.isEmpty(format)) {
                String msg = format;
                if (args.length > 0) {
                    msg = String.format(format, args);
                }

                Log.w(tag, msg);
            }
        }
    }

    public static void error(String format, Object... args) {
        if (enabled) {
            if (!TextUtils.isEmpty(format)) {
                String msg = format;
                if (args.length > 0) {
                    msg = String.format(format, args);
                }

                Log.e(tag, msg);
            }
        }
    }
}
