package com.gardavio.peiniwan.module.login;

import android.view.View;

/**
 * Picks a photo from the album, then closes the photo sheet.
 */
class AlbumClickListener implements View.OnClickListener {

    final RegisterCompleteActivity activity;

    AlbumClickListener(RegisterCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectPhoto();
        activity.photoSheet.dismiss();
    }
}
