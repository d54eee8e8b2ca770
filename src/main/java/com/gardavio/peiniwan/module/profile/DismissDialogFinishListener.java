/*
 * Exit dialog button that discards edits. It closes exitDialog first and then finishes the
 * activity without calling saveProfile.
 */
package com.gardavio.peiniwan.module.profile;

import android.content.DialogInterface;

class DismissDialogFinishListener implements DialogInterface.OnClickListener {

    final ProfileInfoEditActivity activity;

    DismissDialogFinishListener(ProfileInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.exitDialog.dismiss();
        activity.finish();
    }
}
