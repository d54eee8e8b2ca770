/*
 * Copies the four dialog selection backgrounds, for a top, bottom, middle or lone item, from
 * R.drawable into constants set once when the class is initialised.
 */
package com.stone.myapplication.interfaces;

/**
 * Alias table for the menu item backgrounds.
 */
public final class DrawableRes {
    public static final int common_selector_dialog_selection_top = R.drawable.common_selector_dialog_selection_top;
    public static final int common_selector_dialog_selection_bottom = R.drawable.common_selector_dialog_selection_bottom;
    public static final int common_selector_dialog_selection_center = R.drawable.common_selector_dialog_selection_center;
    public static final int common_selector_dialog_selection_singleton = R.drawable.common_selector_dialog_selection_singleton;
}
