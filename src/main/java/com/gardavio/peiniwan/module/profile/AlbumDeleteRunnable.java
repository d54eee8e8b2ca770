/*
 * Deletes the photo with the captured URL through the activity's AlbumAdapter, passing the
 * activity as the dialog context.
 */
package com.gardavio.peiniwan.module.profile;

class AlbumDeleteRunnable implements Runnable {
  final AlbumPictureClickListener owner;
  final String url;

  AlbumDeleteRunnable(AlbumPictureClickListener owner, String url) {
    this.owner = owner;
    this.url = url;
  }

  @Override public void run() {
    owner.owner.adapter.deletePhoto(owner.owner, url);
  }
}
