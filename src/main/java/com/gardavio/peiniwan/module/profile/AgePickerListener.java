/*
 * Writes the option chosen in the age picker straight into the activity's age text view, replacing
 * what was shown.
 */
package com.gardavio.peiniwan.module.profile;

import com.gardavio.libcommon.dialog.picker.PickerListener;

class AgePickerListener implements PickerListener {

    final ProfileInfoEditActivity activity;

    AgePickerListener(ProfileInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(String option) {
        activity.ageText.setText(option);
    }
}
