package com.gardavio.peiniwan.module.profile;

import android.content.DialogInterface;

/**
 * Exit dialog button that closes the dialog and then saves the changes.
 */
class DismissDialogSaveListener implements DialogInterface.OnClickListener {

    final ProfileInfoEditActivity activity;

    DismissDialogSaveListener(ProfileInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first so the following call runs with no dialog still on screen.
        activity.exitDialog.dismiss();
        activity.saveProfile();
    }
}
