/*
 * On tap, closes the dialog first and then passes the current day, hour and minute strings to the
 * result listener in config. That listener must be set before the click.
 */
package com.gardavio.libcommon.dialog.picker;

import android.view.View;

class PickerConfirmListener implements View.OnClickListener {

    final DateTimePickerBuilder builder;

    final ThemedPickerDialog dialog;

    PickerConfirmListener(DateTimePickerBuilder builder, ThemedPickerDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        builder.config.listener.onPicked(builder.getCurrentValues());
    }
}
