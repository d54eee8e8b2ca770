/*
 * Copies the string chosen in the picker into the activity's height field as it arrives, with no
 * parsing or range check.
 */
package com.gardavio.peiniwan.module.login;

import com.gardavio.libcommon.dialog.picker.PickerListener;

/**
 * Writes the picked string into the height field.
 */
class HeightPickerListener implements PickerListener {

    final RegisterCompleteActivity activity;

    HeightPickerListener(RegisterCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(String s) {
        activity.heightText.setText(s);
    }
}
