package com.stone.myapplication.interfaces;

/**
 * Cancels requests by the tag they were sent with.
 */
public class ApiRequestQueue {

    /**
     * Cancelled requests deliver nothing, not even onFailure, also when their reply has already
     * arrived.
     */
    public static void cancelAll(String tag) {
        ApiClient client = ApiClient.getInstance();
        synchronized (client.requests) {
            for (ApiRequest request : client.requests) {
                // tag must be non-null. Only requests whose tag equals this string are cancelled.
                if (tag.equals(request.tag)) {
                    request.call.cancel();
                }
            }
        }
    }
}
