/*
 * Writes the option chosen in the education picker straight into the activity's education text
 * view, replacing what was shown.
 */
package com.gardavio.peiniwan.module.profile;

import com.gardavio.libcommon.dialog.picker.PickerListener;

class EducationPickerListener implements PickerListener {

    final ProfileInfoEditActivity activity;

    EducationPickerListener(ProfileInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(String option) {
        activity.educationText.setText(option);
    }
}
