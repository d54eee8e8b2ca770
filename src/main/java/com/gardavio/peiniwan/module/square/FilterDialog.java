/*
 * Dialog for the square filter that keeps the FilterOptions its builder passes in through
 * setOptions.
 */
package com.gardavio.peiniwan.module.square;

import android.app.Dialog;
import android.content.Context;

public class FilterDialog extends Dialog {

    private FilterOptions options;

    public FilterDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setOptions(FilterOptions opt) {
        options = opt;
    }
}
