/*
 * Photo dialog option that calls the activity's openCamera and then closes photoDialog, so the
 * dialog is not left showing.
 */
package com.gardavio.peiniwan.module.profile;

import android.view.View;

class EditCameraClickListener implements View.OnClickListener {

    final ProfileInfoEditActivity activity;

    EditCameraClickListener(ProfileInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openCamera();
        activity.photoDialog.dismiss();
    }
}
