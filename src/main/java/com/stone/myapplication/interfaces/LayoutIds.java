/*
 * Gives the layouts of the loading dialog, bottom menu, data, dictionary and event date-time
 * pickers, and the photo album and wall screens, as int constants copied from R.layout.
 */
package com.stone.myapplication.interfaces;

/**
 * Alias table for the layouts of the dialogs, pickers and photo album.
 */
public final class LayoutIds {
    /**
     * Each value is read from R.layout when the class is initialised.
     */
    public static final int dialog_common_loading = R.layout.dialog_common_loading;
    public static final int dialog_bottom_menu = R.layout.dialog_bottom_menu;
    public static final int layout_picker_data = R.layout.layout_picker_data;
    public static final int layout_picker_dict = R.layout.layout_picker_dict;
    public static final int layout_picker_pnw_event_datetime = R.layout.layout_picker_pnw_event_datetime;
    public static final int activity_photo_album = R.layout.activity_photo_album;
    public static final int activity_photo_wall = R.layout.activity_photo_wall;
    public static final int recycler_photo_album = R.layout.recycler_photo_album;
    public static final int recycler_photo_wall = R.layout.recycler_photo_wall;
}
