/*
 * Back icon handler for the photo wall; like the back key, it returns to the album list without
 * confirming.
 */
package com.gardavio.libcommon.album;

import android.view.View;

class WallBackClickListener implements View.OnClickListener {
    final PhotoWallActivity activity;

    WallBackClickListener(PhotoWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
