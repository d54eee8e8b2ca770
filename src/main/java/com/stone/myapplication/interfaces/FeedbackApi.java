/*
 * Sends one feedback entry. The title, content, user id and nickname go into a string map, which
 * the ApiClient singleton sends to the Feedback add endpoint with the caller's tag and callback.
 */
package com.stone.myapplication.interfaces;

import java.util.HashMap;
import java.util.Map;

public class FeedbackApi {

    static String feedbackPath = "/Feedback";

    public static void addFeedback(Object tag, String title, String content, long uid, String nickname, final ProgressCallback callback) {
        String url = "http://api.example/index.php/API" + feedbackPath + "/add";
        Map<String, String> params = new HashMap<>();
        params.put("title", title);
        params.put("content", content);
        params.put("uid", String.valueOf(uid));
        params.put("nickname", nickname);
        ApiClient.getInstance().send(tag, url, params, callback);
    }
}
