/*
 * Click handler for the single-value picker's confirm button: it closes the dialog, then passes
 * the picker's current value to the registered PickerListener.
 */
package com.gardavio.libcommon.dialog.picker;

import android.view.View;

/**
 * The event of single picker confirm button
 */

class ConfirmClickListener implements View.OnClickListener {

    final PickerBuilder builder;
    final PickerDialog dialog;

    ConfirmClickListener(PickerBuilder builder, PickerDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The builder's config.listener must have been set through setListener, or this call
        // throws a NullPointerException.
        builder.config.listener.onItemSelected(builder.getSelectedValue());
    }
}
