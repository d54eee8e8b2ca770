package com.gardavio.peiniwan.module.login;

import com.gardavio.libcommon.dialog.picker.PickerListener;

/**
 * Writes the picked age string into the age field unchanged.
 */
class AgePickerListener implements PickerListener {

    final RegisterCompleteActivity activity;

    AgePickerListener(RegisterCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(String s) {
        activity.ageText.setText(s);
    }
}
