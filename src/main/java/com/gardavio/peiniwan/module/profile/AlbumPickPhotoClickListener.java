/*
 * Opens PhotoAlbumActivity for a result with request code 13466, which reaches the owner's
 * onActivityResult, then closes the picker dialog.
 */
package com.gardavio.peiniwan.module.profile;

import android.content.Intent;
import android.view.View;

import com.gardavio.libcommon.album.PhotoAlbumActivity;

class AlbumPickPhotoClickListener implements View.OnClickListener {
  final ProfileAlbumEditActivity owner;

  AlbumPickPhotoClickListener(ProfileAlbumEditActivity owner) {
    this.owner = owner;
  }

  @Override public void onClick(View view) {
    Intent intent = new Intent(owner, PhotoAlbumActivity.class);
    owner.startActivityForResult(intent, 13466);
    owner.pickerDialog.dismiss();
  }
}
