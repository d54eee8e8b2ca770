package com.gardavio.peiniwan.module.profile;

import android.view.View;

/**
 * Save button handler; it only proceeds when startGalleryPick is true and validation passes.
 */
class SaveClickListener implements View.OnClickListener {

    final ProfileInfoEditActivity activity;

    SaveClickListener(ProfileInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.startGalleryPick()) {
            // Validation runs with true, and nothing is sent when it fails.
            if (activity.validateInput(true)) {
                activity.showNoAlbumMessage();
            }
        } else {
            activity.onBackPressed();
        }
    }
}
