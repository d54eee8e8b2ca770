package com.gardavio.libcommon.dialog.picker;

import android.app.Dialog;
import android.content.Context;

public class ThemedPickerDialog extends Dialog {

    private PickerConfig config;

    public ThemedPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Stores a PickerConfig, a different type from the SinglePickerConfig that PickerDialog uses.
     */
    final void setConfig(PickerConfig config) {
        this.config = config;
    }
}
