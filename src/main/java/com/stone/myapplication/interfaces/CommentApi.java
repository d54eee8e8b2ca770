/*
 * Builds form parameters for the comment endpoints and hands each request, with the caller's tag
 * and callback, to the shared ApiClient; submitComment posts a new comment and getComments asks
 * for a user's comments, optionally after a given id.
 */
package com.stone.myapplication.interfaces;

import java.util.HashMap;
import java.util.Map;

public class CommentApi {

    static String commentPath = "/Comment";

    public static void submitComment(Object tag, long uid, long oid, float score, String content,
                                     final ProgressCallback callback) {
        String url = "http://api.example/index.php/API" + commentPath + "/add";
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", String.valueOf(uid));
        params.put("oid", String.valueOf(oid));
        // The score goes out as its decimal string, e.g. 4f is sent as "4.0" and 4.5f as "4.5".
        params.put("score", String.valueOf(score));
        params.put("content", content);
        ApiClient.getInstance().send(tag, url, params, callback);
    }

    public static void getComments(Object tag, long uid, long lastId, final ProgressCallback callback) {
        String url = "http://api.example/index.php/API" + commentPath + "/get";
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", String.valueOf(uid));
        // A lastId of zero or below leaves the lastid parameter out entirely.
        if (lastId > 0) {
            params.put("lastid", String.valueOf(lastId));
        }
        ApiClient.getInstance().send(tag, url, params, callback);
    }
}
