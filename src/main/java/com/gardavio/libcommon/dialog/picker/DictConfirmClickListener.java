/*
 * Confirm handler for the two-column picker: it dismisses the dialog and reports the current city
 * and area as a two-element array.
 */
package com.gardavio.libcommon.dialog.picker;

import android.view.View;

class DictConfirmClickListener implements View.OnClickListener {

    final DictPickerBuilder builder;
    final DictPickerDialog dialog;

    DictConfirmClickListener(DictPickerBuilder builder, DictPickerDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // This needs a listener from setListener, and the LoopViews that create() stored in the
        // config.
        builder.config.listener.onSelected(builder.getSelectedValues());
    }
}
