/*
 * Writes the option chosen in the constellation picker straight into the activity's constellation
 * text view, replacing what was shown.
 */
package com.gardavio.peiniwan.module.profile;

import com.gardavio.libcommon.dialog.picker.PickerListener;

class ConstellationPickerListener implements PickerListener {

    final ProfileInfoEditActivity activity;

    ConstellationPickerListener(ProfileInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(String option) {
        activity.constellationText.setText(option);
    }
}
