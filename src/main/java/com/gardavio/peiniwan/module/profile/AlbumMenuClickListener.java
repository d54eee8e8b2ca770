package com.gardavio.peiniwan.module.profile;

import android.view.View;

/**
 * Shows the camera or album chooser for adding photos to the album.
 */
class AlbumMenuClickListener implements View.OnClickListener {
  final ProfileAlbumEditActivity owner;

  AlbumMenuClickListener(ProfileAlbumEditActivity owner) {
    this.owner = owner;
  }

  @Override public void onClick(View view) {
    owner.showPhotoPicker();
  }
}
