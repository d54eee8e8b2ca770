package com.gardavio.peiniwan.module.profile;

import android.view.View;

/**
 * Reads the current picture's URL before closing the viewer, then deletes it after a 600 ms delay.
 */
class AlbumPictureClickListener implements View.OnClickListener {
  final ProfileAlbumEditActivity owner;

  AlbumPictureClickListener(ProfileAlbumEditActivity owner) {
    this.owner = owner;
  }

  @Override public void onClick(View view) {
    final String url = owner.pictureLayout.getCurrPictureUrl();
    owner.pictureLayout.exitWithAnimation();
    owner.pictureLayout.postDelayed(new AlbumDeleteRunnable(this, url), 600);
  }
}
