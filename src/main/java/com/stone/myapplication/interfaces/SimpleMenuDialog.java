/*
 * Plain Dialog subclass that SimpleMenuBuilder returns, built with a given theme.
 */
package com.stone.myapplication.interfaces;

import android.app.Dialog;
import android.content.Context;

public class SimpleMenuDialog extends Dialog {

    public SimpleMenuDialog(Context context, int theme) {
        super(context, theme);
    }
}
