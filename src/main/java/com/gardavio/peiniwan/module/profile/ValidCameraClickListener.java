/*
 * When the view sits inside a BaseActivity, asks that activity to open the camera and closes the
 * chooser; otherwise the tap does nothing.
 */
package com.gardavio.peiniwan.module.profile;

import android.view.View;

import com.gardavio.peiniwan.BaseActivity;

class ValidCameraClickListener implements View.OnClickListener {
  final ProfileValidView owner;

  ValidCameraClickListener(ProfileValidView owner) {
    this.owner = owner;
  }

  @Override public void onClick(View view) {
    if (owner.getContext() instanceof BaseActivity) {
      ((BaseActivity) owner.getContext()).openCamera();
      owner.photoChooser.dismiss();
    }
  }
}
