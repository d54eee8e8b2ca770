/*
 * Public holder for one bottom-menu button's label and click listener, read directly by
 * BottomMenuBuilder.create.
 */
package com.stone.myapplication.interfaces;

import android.view.View;

public class BottomMenuItem {
    public String text;
    public View.OnClickListener listener;

    public BottomMenuItem(String text, View.OnClickListener listener) {
        this.text = text;
        this.listener = listener;
    }
}
