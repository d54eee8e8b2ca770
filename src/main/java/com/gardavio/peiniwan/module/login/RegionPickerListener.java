package com.gardavio.peiniwan.module.login;

import com.gardavio.libcommon.dialog.picker.PickerListener;

/**
 * Writes the picked string into the height field, whatever the class name suggests.
 */
class RegionPickerListener implements PickerListener {

    final RegisterCompleteActivity activity;

    RegionPickerListener(RegisterCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(String s) {
        activity.heightText.setText(s);
    }
}
