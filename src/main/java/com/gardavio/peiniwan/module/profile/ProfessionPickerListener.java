/*
 * Writes the option chosen in the profession picker straight into the activity's profession text
 * view, replacing what was shown.
 */
package com.gardavio.peiniwan.module.profile;

import com.gardavio.libcommon.dialog.picker.PickerListener;

class ProfessionPickerListener implements PickerListener {

    final ProfileInfoEditActivity activity;

    ProfessionPickerListener(ProfileInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(String option) {
        activity.professionText.setText(option);
    }
}
