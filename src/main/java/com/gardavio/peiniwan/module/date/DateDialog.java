/*
 * Dialog subclass that only fixes a theme resource at construction.
 */
package com.gardavio.peiniwan.module.date;

import android.app.Dialog;
import android.content.Context;

public class DateDialog extends Dialog {

    public DateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
