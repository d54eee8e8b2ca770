package com.stone.myapplication.interfaces;

/**
 * Alias table for the dialog styles shared by the dialogs and pickers.
 */
public final class StyleIds {
    /**
     * Renaming or removing one of these styles breaks this table at compile time.
     */
    public static final int Theme_Light_NoTitle_Dialog = R.style.Theme_Light_NoTitle_Dialog;
    public static final int Theme_Light_NoTitle_NoShadow_Dialog = R.style.Theme_Light_NoTitle_NoShadow_Dialog;
    public static final int Animation_Bottom_Rising = R.style.Animation_Bottom_Rising;
}
