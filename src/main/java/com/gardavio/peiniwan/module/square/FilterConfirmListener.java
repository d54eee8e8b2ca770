/*
 * Confirm handler for the square filter dialog: it dismisses the dialog, reads the chosen gender,
 * sort order and switch state into a three-entry string array, and passes that array to the
 * listener set on the builder.
 */
package com.gardavio.peiniwan.module.square;

import android.view.View;
import android.widget.RadioButton;

import com.gardavio.peiniwan.frame.widget.SwitchView;

class FilterConfirmListener implements View.OnClickListener {

    final FilterDialogBuilder builder;
    final FilterDialog dialog;
    final RadioButton allRadio, maleRadio, femaleRadio, activeRadio, distanceRadio;
    final SwitchView switchView;

    FilterConfirmListener(FilterDialogBuilder b, FilterDialog d,
                          RadioButton all, RadioButton male, RadioButton female,
                          RadioButton active, RadioButton distance, SwitchView switchButton) {
        builder = b;
        dialog = d;
        allRadio = all;
        maleRadio = male;
        femaleRadio = female;
        activeRadio = active;
        distanceRadio = distance;
        switchView = switchButton;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        String[] filters = new String[3];
        // Gender defaults to the label of the "all" button; male takes priority over female if
        // both report checked.
        filters[0] = allRadio.getText().toString();
        if (maleRadio.isChecked()) {
            filters[0] = maleRadio.getText().toString();
        } else if (femaleRadio.isChecked()) {
            filters[0] = femaleRadio.getText().toString();
        }

        // Order is taken from the tags the builder set, falling back to the active-order tag
        // unless distance is checked.
        filters[1] = activeRadio.getTag().toString();
        if (distanceRadio.isChecked()) {
            filters[1] = distanceRadio.getTag().toString();
        }

        // Stored as the string "true" or "false".
        filters[2] = String.valueOf(switchView.isOpened());

        // The listener is read at click time, so one set after create still receives the result;
        // with none set, the selection is discarded.
        if (builder.options.listener != null) {
            builder.options.listener.onFilterChanged(filters);
        }
    }
}
