/*
 * Static wrappers for the order endpoints, and each method follows one path. It builds the URL
 * from the fixed base, orderPath and an action name, then fills a string-to-string map from its
 * arguments. Tag, URL, map and callback then go to the ApiClient singleton's send, which does the
 * network work. Optional values are dropped from the map instead of being sent empty. The list
 * calls leave out their cursor or page when it is zero or negative, and createOrder leaves out an
 * empty note and gift id.
 */
package com.stone.myapplication.interfaces;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class OrderApi {

    static String orderPath = "/Order";

    /**
     * Pages by cursor: pass the last id seen to continue. With lastId 0 no last key is sent, so
     * getOrders(t, 7, 0, cb) sends only uid=7.
     */
    public static void getOrders(Object tag, long uid, long lastId, final ProgressCallback callback) {
        String url = "http://api.example/index.php/API" + orderPath + "/get_order";
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", String.valueOf(uid));
        if (lastId > 0) {
            params.put("last", String.valueOf(lastId));
        }
        ApiClient.getInstance().send(tag, url, params, callback);
    }

    /**
     * Same cursor rule as getOrders, aimed at the get_book action.
     */
    public static void getBooks(Object tag, long uid, long lastId, final ProgressCallback callback) {
        String url = "http://api.example/index.php/API" + orderPath + "/get_book";
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", String.valueOf(uid));
        if (lastId > 0) {
            params.put("last", String.valueOf(lastId));
        }
        ApiClient.getInstance().send(tag, url, params, callback);
    }

    /**
     * Numbers become text through String.valueOf, so latitude 31.2 is sent as lat=31.2 and
     * duration 3 as date_duration=3. The date, address and sex strings are put as given.
     */
    public static void createOrder(Object tag, long uid, String subjectType,
                                   String date, int duration, String address, double latitude, double longitude,
                                   String sex, String note, String giftId, final ProgressCallback callback) {
        String url = "http://api.example/index.php/API" + orderPath + "/create";
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", String.valueOf(uid));
        params.put("subject_type", subjectType);
        params.put("date_from", date);
        params.put("date_duration", String.valueOf(duration));
        params.put("address", address);
        params.put("lat", String.valueOf(latitude));
        params.put("lng", String.valueOf(longitude));
        params.put("sex", sex);
        // TextUtils.isEmpty treats both null and "" as empty, so either one leaves the note key
        // out.
        if (! TextUtils.isEmpty(note)) {
            params.put("note", note);
        }
        if (! TextUtils.isEmpty(giftId)) {
            params.put("gift_id", giftId);
        }
        ApiClient.getInstance().send(tag, url, params, callback);
    }

    public static void getOrderInfo(Object tag, long uid, long oid, final ProgressCallback callback) {
        String url = "http://api.example/index.php/API" + orderPath + "/info";
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", String.valueOf(uid));
        params.put("oid", String.valueOf(oid));
        ApiClient.getInstance().send(tag, url, params, callback);
    }

    /**
     * Pages by number instead of by cursor. The p key is added only when page is above 0, so page
     * 0 sends just uid.
     */
    public static void getPendingBooks(Object tag,long uid, int page, final ProgressCallback callback) {
        String url = "http://api.example/index.php/API" + orderPath + "/get_book_pending";
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", String.valueOf(uid));
        if (page > 0) {
            params.put("p", String.valueOf(page));
        }
        ApiClient.getInstance().send(tag, url, params, callback);
    }

    /**
     * uprice is converted by Float.toString, which switches to exponent form at 10^7 and above,
     * e.g. 1.0E7 instead of 10000000.
     */
    public static void bookOrder(Object tag,long uid,long oid,float uprice,long gift_id,final ProgressCallback callback){
        String url = "http://api.example/index.php/API" + orderPath + "/book";
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", String.valueOf(uid));
        params.put("oid",String.valueOf(oid));
        params.put("uprice",String.valueOf(uprice));
        // A gift_id of 0 or less means no gift, and the key is left out.
        if (gift_id>0){
            params.put("gift_id",String.valueOf(gift_id));
        }
        ApiClient.getInstance().send(tag, url, params, callback);
    }
    public static void getRecentOrders(Object tag,long uid,final ProgressCallback callback){
        String url = "http://api.example/index.php/API" + orderPath + "/get_recent_order";
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid",String.valueOf(uid));
        ApiClient.getInstance().send(tag, url, params, callback);
    }

    /**
     * Unlike the list calls, all three ids are always sent, even when they are zero.
     */
    public static void selectUser(Object tag,long uid,long oid,long bid,final ProgressCallback callback){
        String url = "http://api.example/index.php/API" + orderPath + "/select_user";
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", String.valueOf(uid));
        params.put("oid",String.valueOf(oid));
        params.put("bid",String.valueOf(bid));
        ApiClient.getInstance().send(tag, url, params, callback);
    }

    /**
     * Takes the same ids as cancelOrder plus a numeric reason, but targets the cancelled action
     * instead of cancel.
     */
    public static void cancelledOrder(Object tag,long uid,long oid,long bid,int reason,final ProgressCallback callback){
        String url = "http://api.example/index.php/API" + orderPath + "/cancelled";
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", String.valueOf(uid));
        params.put("oid",String.valueOf(oid));
        params.put("bid",String.valueOf(bid));
        params.put("reason",String.valueOf(reason));
        ApiClient.getInstance().send(tag, url, params, callback);
    }

    public static void cancelOrder(Object tag, long uid, long oid, long bid, final ProgressCallback callback) {
        String url = "http://api.example/index.php/API" + orderPath + "/cancel";
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", String.valueOf(uid));
        params.put("oid", String.valueOf(oid));
        params.put("bid", String.valueOf(bid));
        ApiClient.getInstance().send(tag, url, params, callback);
    }
}
