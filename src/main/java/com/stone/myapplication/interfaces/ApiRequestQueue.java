package com.stone.myapplication.interfaces;

/**
 * Cancels requests by the tag they were sent with.
 */
public class ApiRequestQueue {

    /**
     * Cancelled requests deliver nothing, not even onFailure.
     */
    public static void cancelAll(String tag) {
        ApiClient.getInstance().client.cancel(tag);
    }
}
