/*
 * Shows the address picker's result as its first two entries joined by one space, so {"A","B"}
 * becomes "A B". The array needs at least two entries.
 */
package com.gardavio.peiniwan.module.profile;

import com.gardavio.libcommon.dialog.picker.PickerArrayListener;

class AddressPickerListener implements PickerArrayListener {

    final ProfileInfoEditActivity activity;

    AddressPickerListener(ProfileInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String[] options) {
        activity.addressText.setText(options[0] + " " + options[1]);
    }
}
