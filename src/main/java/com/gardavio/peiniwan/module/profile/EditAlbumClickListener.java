/*
 * Photo dialog option that calls the activity's selectPhoto and then closes photoDialog, so the
 * dialog is not left showing.
 */
package com.gardavio.peiniwan.module.profile;

import android.view.View;

class EditAlbumClickListener implements View.OnClickListener {

    final ProfileInfoEditActivity activity;

    EditAlbumClickListener(ProfileInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectPhoto();
        activity.photoDialog.dismiss();
    }
}
