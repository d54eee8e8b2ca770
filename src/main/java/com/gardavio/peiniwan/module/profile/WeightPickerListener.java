/*
 * Writes the option chosen in the weight picker straight into the activity's weight text view,
 * replacing what was shown.
 */
package com.gardavio.peiniwan.module.profile;

import com.gardavio.libcommon.dialog.picker.PickerListener;

class WeightPickerListener implements PickerListener {

    final ProfileInfoEditActivity activity;

    WeightPickerListener(ProfileInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(String option) {
        activity.weightText.setText(option);
    }
}
