package com.stone.myapplication.interfaces;

/**
 * Second layout alias table, for the place search screens.
 */
public final class LayoutRes {
    /**
     * Renaming a layout below breaks this table at compile time.
     */
    public static final int activity_poi_keyword_search = R.layout.activity_poi_keyword_search;
    public static final int list_poi_key = R.layout.list_poi_key;
    public static final int list_poi_result = R.layout.list_poi_result;
}
