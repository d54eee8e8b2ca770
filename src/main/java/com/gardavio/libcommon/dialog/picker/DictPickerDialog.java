package com.gardavio.libcommon.dialog.picker;

import android.app.Dialog;
import android.content.Context;

/**
 * This type is used to show two column picker dialog
 */

public class DictPickerDialog extends Dialog {

    private DictPickerConfig config;

    public DictPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Holds the config, including both wheels, once DictPickerBuilder.create() has built them.
     */
    final void setConfig(DictPickerConfig config) {
        this.config = config;
    }
}
