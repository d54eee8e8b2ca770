package com.gardavio.peiniwan.module.profile;

import android.view.View;

/**
 * Starts picking photos from the gallery for the album.
 */
class AlbumMenuClickListener implements View.OnClickListener {
  final ProfileAlbumEditActivity owner;

  AlbumMenuClickListener(ProfileAlbumEditActivity owner) {
    this.owner = owner;
  }

  @Override public void onClick(View view) {
    owner.startGalleryPick();
  }
}
