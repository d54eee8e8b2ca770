package com.gardavio.peiniwan.module.date;

import android.view.View;

/**
 * Forwards the click to the activity's no-album message.
 */
class ShowNoAlbumClickListener implements View.OnClickListener {
  final DateStartActivity activity;

  ShowNoAlbumClickListener(DateStartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.showNoAlbumMessage();
  }
}
