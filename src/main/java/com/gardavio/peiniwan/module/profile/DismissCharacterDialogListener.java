/*
 * Negative button of the character tag dialog. It closes characterDialog without reading the
 * ticks, so characterTags keep their previous value.
 */
package com.gardavio.peiniwan.module.profile;

import android.content.DialogInterface;

class DismissCharacterDialogListener implements DialogInterface.OnClickListener {

    final ProfileInfoEditActivity activity;

    DismissCharacterDialogListener(ProfileInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.characterDialog.dismiss();
    }
}
