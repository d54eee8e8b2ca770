package com.gardavio.peiniwan.module.profile;

import android.content.DialogInterface;

/**
 * Exit dialog button that closes the dialog and then saves the changes.
 */
class DismissDialogRefreshListener implements DialogInterface.OnClickListener {

    final ProfileInfoEditActivity activity;

    DismissDialogRefreshListener(ProfileInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first so the following call runs with no dialog still on screen.
        activity.exitDialog.dismiss();
        activity.saveProfile();
    }
}
