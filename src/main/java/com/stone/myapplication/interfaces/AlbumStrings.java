package com.stone.myapplication.interfaces;

/**
 * Alias table for the strings of the loading dialog and photo album.
 */
public final class AlbumStrings {
    /**
     * Each field is the R.string id of the same name.
     */
    public static final int load = R.string.load;
    public static final int limit_9 = R.string.limit_9;
    public static final int confirm_c = R.string.confirm_c;
}
