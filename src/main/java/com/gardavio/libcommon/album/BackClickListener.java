/*
 * Back icon handler for the album list, behaving exactly like the system back key.
 */
package com.gardavio.libcommon.album;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PhotoAlbumActivity activity;

    BackClickListener(PhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
