/*
 * Requests the gift list through the ApiClient singleton. The parameter map stays empty, so only
 * the tag and callback vary.
 */
package com.stone.myapplication.interfaces;

import java.util.HashMap;

public class GiftApi {

    static String giftPath = "/Gift";

    public static void getGiftList(Object tag, final ProgressCallback callback) {
        String url = "http://api.example/index.php/API" + giftPath + "/giftList";
        HashMap<String, String> params = new HashMap<String, String>();
        ApiClient.getInstance().send(tag, url, params, callback);
    }
}
