package com.stone.myapplication.interfaces;

/**
 * Alias table for the layouts of the dialogs, pickers and photo album.
 */
public final class LayoutIds {
    public static final int dialog_common_loading = R.layout.dialog_common_loading;
    public static final int dialog_bottom_menu = R.layout.dialog_bottom_menu;
}
