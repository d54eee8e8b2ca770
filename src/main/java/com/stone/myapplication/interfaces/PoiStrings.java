/*
 * Gathers the string resources for location permission and network retries, failure and loading
 * messages, the search hint, empty results, error kinds and the cancel and confirm buttons as int
 * constants.
 */
package com.stone.myapplication.interfaces;

/**
 * Alias table for the strings of the place search screen.
 */
public final class PoiStrings {
    /**
     * Values are copied from R.string when the class is initialised.
     */
    public static final int location_retry_permission = R.string.location_retry_permission;
    public static final int location_retry_net = R.string.location_retry_net;
    public static final int location_fail = R.string.location_fail;
    public static final int cancel = R.string.cancel;
    public static final int confirm = R.string.confirm;
    public static final int location_loading = R.string.location_loading;
    public static final int location_search_hint = R.string.location_search_hint;
    public static final int no_result = R.string.no_result;
    public static final int error_network = R.string.error_network;
    public static final int error_key = R.string.error_key;
    public static final int error_other = R.string.error_other;
}
