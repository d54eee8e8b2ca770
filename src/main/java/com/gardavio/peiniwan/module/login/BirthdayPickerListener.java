package com.gardavio.peiniwan.module.login;

import com.gardavio.libcommon.dialog.picker.PickerListener;

/**
 * Writes the picked birthday string into the age field unchanged.
 */
class BirthdayPickerListener implements PickerListener {

    final RegisterCompleteActivity activity;

    BirthdayPickerListener(RegisterCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(String s) {
        activity.ageText.setText(s);
    }
}
