package com.gardavio.peiniwan.module.profile;

import android.view.View;

/**
 * Click handler for one button of the photo dialog; it opens the camera, then closes the dialog.
 */
class CancelClickListener implements View.OnClickListener {

    final ProfileInfoEditActivity activity;

    CancelClickListener(ProfileInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openCamera();
        activity.photoDialog.dismiss();
    }
}
