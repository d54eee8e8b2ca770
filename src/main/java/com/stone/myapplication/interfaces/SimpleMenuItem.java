/*
 * Label and click listener for one SimpleMenuBuilder button. The package-private fields are read
 * directly by create.
 */
package com.stone.myapplication.interfaces;

import android.view.View;

public class SimpleMenuItem {
    String text;
    View.OnClickListener listener;

    public SimpleMenuItem(String text, View.OnClickListener listener) {
        this.text = text;
        this.listener = listener;
    }
}
