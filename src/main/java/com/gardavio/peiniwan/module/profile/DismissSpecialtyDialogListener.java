/*
 * Negative button of the specialty tag dialog. It closes specialtyDialog without reading the
 * ticks, so specialtyTags keep their previous value.
 */
package com.gardavio.peiniwan.module.profile;

import android.content.DialogInterface;

class DismissSpecialtyDialogListener implements DialogInterface.OnClickListener {

    final ProfileInfoEditActivity activity;

    DismissSpecialtyDialogListener(ProfileInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.specialtyDialog.dismiss();
    }
}
