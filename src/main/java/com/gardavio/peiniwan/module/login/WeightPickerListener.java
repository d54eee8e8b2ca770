/*
 * Picker listener that copies the chosen weight item, such as 56kg, into the registration screen's
 * weight text, which submission reads.
 */
package com.gardavio.peiniwan.module.login;

import com.gardavio.libcommon.dialog.picker.PickerListener;

class WeightPickerListener implements PickerListener {
    final RegisterCompleteActivity activity;

    WeightPickerListener(RegisterCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(String item) {
        activity.weightText.setText(item);
    }
}
