package com.gardavio.peiniwan.module.login;

import android.view.View;

/**
 * Takes a photo with the camera, then closes the photo sheet.
 */
class CameraClickListener implements View.OnClickListener {

    final RegisterCompleteActivity activity;

    CameraClickListener(RegisterCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openCamera();
        activity.photoSheet.dismiss();
    }
}
