/*
 * Writes the option chosen in the height picker straight into the activity's height text view,
 * replacing what was shown.
 */
package com.gardavio.peiniwan.module.profile;

import com.gardavio.libcommon.dialog.picker.PickerListener;

class HeightPickerListener implements PickerListener {

    final ProfileInfoEditActivity activity;

    HeightPickerListener(ProfileInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(String option) {
        activity.heightText.setText(option);
    }
}
