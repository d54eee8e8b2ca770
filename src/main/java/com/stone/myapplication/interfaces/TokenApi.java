/*
 * Asks the Token up endpoint about updates, sending the version, the channel as platform and a
 * fixed os of Android.
 */
package com.stone.myapplication.interfaces;

import java.util.HashMap;
import java.util.Map;

public class TokenApi {

    static String tokenPath = "/Token";

    public static int versionCode = 101;

    /**
     * The versionCode parameter hides the static field of the same name, so the value sent is the
     * argument, not 101.
     */
    public static void checkUpdate(Object tag, int versionCode,
                                     String channel, final ProgressCallback callback) {
        String url = "http://api.example/index.php/API" + tokenPath + "/up";
        Map<String, String> params = new HashMap<String, String>();
        params.put("version", String.valueOf(versionCode));
        params.put("os", "Android");
        params.put("platform", channel);
        ApiClient.getInstance().send(tag, url, params, callback);
    }
}
