package com.stone.myapplication.interfaces;

/**
 * Alias table for the strings of the loading dialog and photo album.
 */
public final class AlbumStrings {
    public static final int load = R.string.load;
}
