/*
 * Tapping the camera option calls the owner activity's openCamera and then dismisses its
 * pickerDialog.
 */
package com.gardavio.peiniwan.module.profile;

import android.view.View;

class AlbumCameraClickListener implements View.OnClickListener {
  final ProfileAlbumEditActivity owner;

  AlbumCameraClickListener(ProfileAlbumEditActivity owner) {
    this.owner = owner;
  }

  @Override public void onClick(View view) {
    owner.openCamera();
    owner.pickerDialog.dismiss();
  }
}
