package com.stone.myapplication.interfaces;

/**
 * Cancels every request ApiClient has not yet delivered, whatever its tag.
 */
public final class PendingRequests {

    public static void cancelAll() {
        ApiClient client = ApiClient.getInstance();
        // Holding the list's monitor stops other code that locks on client.requests from changing
        // the list during the loop.
        synchronized (client.requests) {
            for (ApiRequest request : client.requests) {
                request.call.cancel();
            }
        }
    }
}
