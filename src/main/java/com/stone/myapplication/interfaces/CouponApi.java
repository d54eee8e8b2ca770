/*
 * Two static calls to the coupon endpoints. Each builds a URL from the fixed base, couponPath and
 * an action name. It then puts the user id and one other value into a string map and hands the map
 * to the ApiClient singleton with the caller's tag and callback.
 */
package com.stone.myapplication.interfaces;

import java.util.HashMap;
import java.util.Map;

public class CouponApi {

    static String couponPath = "/Coupon";

    public static void addCoupon(Object tag, long uid, String code, final ProgressCallback callback) {
        String url = "http://api.example/index.php/API" + couponPath + "/add";
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid));
        params.put("code", code);
        ApiClient.getInstance().send(tag, url, params, callback);
    }
    public static void getCoupons(Object tag, long uid,boolean isvalid, final ProgressCallback callback) {
        String url = "http://api.example/index.php/API" + couponPath + "/get";
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid));
        // String.valueOf turns the boolean into the literal text true or false.
        params.put("is_valid",String.valueOf(isvalid));
        ApiClient.getInstance().send(tag, url, params, callback);
    }
}
