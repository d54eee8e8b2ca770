/*
 * Static wrappers for the square endpoints. Each builds a URL from the base and squarePath, fills
 * a string map and sends it through the ApiClient singleton. getBanner is different: it takes a
 * CachedCallback and, after send, calls enableCache with the same URL and map.
 */
package com.stone.myapplication.interfaces;

import android.text.TextUtils;

import com.gardavio.peiniwan.frame.CachedCallback;

import java.util.HashMap;
import java.util.Map;

public class SquareApi {

    static String squarePath = "/Square";

    public static String recentlyType = "recently";
    public static String recentLoginType = "recentlogin";

    /**
     * Filters go out as bracketed keys such as condition[sex]. is_verified is always sent as true
     * or false, while an empty sex or order and a page of 0 are left out.
     */
    public static void getSquareIndex(Object tag, long uid, String sex, boolean isAuth, String order,
                                      int page, final ProgressCallback callback) {
        String url = "http://api.example/index.php/API" + squarePath + "/index";
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(uid));
        if (! TextUtils.isEmpty(sex)) {
            params.put("condition[sex]", sex);
        }
        params.put("condition[is_verified]", String.valueOf(isAuth));
        if (! TextUtils.isEmpty(order)) {
            params.put("condition[order]", order);
        }
        if (page > 0) {
            params.put("p", String.valueOf(page));
        }
        ApiClient.getInstance().send(tag, url, params, callback);
    }

    public static void getBanner(Object tag, CachedCallback callback) {
        String url = "http://api.example/index.php/API" + squarePath + "/getbanner";
        Map<String, String> params = new HashMap<String, String>();
        params.put("os","Android");
        ApiClient.getInstance().send(tag, url, params, callback);
        callback.enableCache(url, params);
    }

    /**
     * The keys swap roles: the caller's uid goes out as self_id, and oid goes out as uid.
     */
    public static void collectUser(Object tag, long uid, long oid,  final ProgressCallback callback) {
        String url = "http://api.example/index.php/API" + squarePath + "/collect";
        Map<String, String> params = new HashMap<String, String>();
        params.put("self_id", String.valueOf(uid));
        params.put("uid", String.valueOf(oid));
        ApiClient.getInstance().send(tag, url, params, callback);
    }
}
