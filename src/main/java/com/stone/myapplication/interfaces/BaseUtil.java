/*
 * Static Android helpers built around the process-wide context from LibCommon.getAppContext(): dp
 * conversion, status bar height, hiding the keyboard, short toasts, version name and code, an
 * AppOps check and a character filter. Every method that uses that context checks it first. When
 * the context is null, each of these methods except dpToPx logs through LogUtil.error, and each
 * returns a sentinel: 0, -1, "" or nothing. Reflective and package lookups swallow their
 * exceptions and return their sentinel as well.
 */
package com.stone.myapplication.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.lang.reflect.Method;

/*
* 工具类
* */

public class BaseUtil {
    /**
     * Rounds half up before truncating: density 2.75 and dp 10 give 27.5 + 0.5 = 28. Returns 0
     * when no app context is set.
     */
    public static final int dpToPx(final float dp) {
        if (LibCommon.getAppContext() != null) {
            return (int) (LibCommon.getAppContext().getResources().getDisplayMetrics().density * dp + 0.5F);
        }
        return 0;
    }

    //获取状态栏高度
    public static final int getStatusBarHeight() {
        // -1 is returned when the context is missing or when any reflective step fails.
        int statusBarHeight = -1;
        if (LibCommon.getAppContext() == null) {
            LogUtil.error("BaseUtil getStatusBarHeight context empty");
            return statusBarHeight;
        }
        try {
            // Reads the integer resource id from the internal R$dimen class by reflection, then
            // resolves it to pixels through the app's resources.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            final int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusBarHeight = LibCommon.getAppContext().getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * Does nothing when the activity has no focused view, because the window token is taken from
     * that view.
     */
    public static final void hideKeyboard(final Activity activity) {
        if (activity.getCurrentFocus() != null) {
            ((InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(activity
                            .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * With no app context set, this only logs an error and shows nothing. Otherwise the message is
     * shown for Toast.LENGTH_SHORT.
     */
    public static final void showToast(final String message) {
        if (LibCommon.getAppContext() == null) {
            LogUtil.error("BaseUtil showToast context empty");
            return;
        }
        Toast.makeText(LibCommon.getAppContext().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same as showToast, except that it takes a string resource id, which Toast.makeText resolves.
     */
    public static final void showToastResId(final int stringId) {
        if (LibCommon.getAppContext() == null) {
            LogUtil.error("BaseUtil showToast context empty");
            return;
        }
        Toast.makeText(LibCommon.getAppContext().getApplicationContext(), stringId, Toast.LENGTH_SHORT).show();
    }

    //获取版本名称
    public static final String getAppVersionName() {
        // Returns "" when the context is missing or the package lookup throws.
        if (LibCommon.getAppContext() == null) {
            LogUtil.error("BaseUtil getAppVersionName context empty");
            return "";
        }
        String version = "";
        try {
            PackageInfo pi = null;
            if (LibCommon.getAppContext() != null) {
                pi = LibCommon.getAppContext().getPackageManager().getPackageInfo(LibCommon.getAppContext().getPackageName(), 0);
                version = pi.versionName;
            }
        } catch (Exception e) {

        }
        return version;
    }

    //获取版本Code
    public static final int getAppVersionCode() {
        // Returns -1 when the context is missing or the package lookup throws.
        if (LibCommon.getAppContext() == null) {
            LogUtil.error("BaseUtil getAppVersionCode context empty");
            return -1;
        }
        int version = -1;
        try {
            PackageInfo pi = null;
            if (LibCommon.getAppContext() != null) {
                pi = LibCommon.getAppContext().getPackageManager().getPackageInfo(LibCommon.getAppContext().getPackageName(), 0);
                version = pi.versionCode;
            }
        } catch (Exception e) {

        }
        return version;
    }

    //AppOps 权限检查
    public static final int checkOp(int type) {
        // Returns -1 when the context is missing or the reflective call fails, and -2 below
        // KITKAT. Otherwise it returns the Integer from AppOpsManager.checkOp(int, int, String),
        // called with type, the calling uid and this package name.
        if (LibCommon.getAppContext() == null) {
            LogUtil.error("BaseUtil checkOp context empty");
            return -1;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Object object = LibCommon.getAppContext().getSystemService(Context.APP_OPS_SERVICE);
            Class c = object.getClass();
            try {
                Class[] cArg = new Class[3];
                cArg[0] = int.class;
                cArg[1] = int.class;
                cArg[2] = String.class;
                Method lMethod = c.getDeclaredMethod("checkOp", cArg);
                return (Integer) lMethod.invoke(object, type, Binder.getCallingUid(), LibCommon.getAppContext().getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        } else {
            return -2;
        }
    }

    /**
     * Removes every run matching CJK ideographs U+4E00..U+9FA5, ASCII letters, digits, '-', '_' or
     * whitespace, then reports whether anything is left. Example: "ab_1" leaves "" and gives
     * false, while "a!" leaves "!" and gives true. An empty string gives false.
     */
    public static final boolean hasInvalidChars(final String s) {
        return s.replaceAll("[\u4E00-\u9FA5]*[a-z]*[A-Z]*\\d*-*_*\\s*", "").length() != 0;
    }
}
