package com.gardavio.peiniwan.module.profile;

import android.view.View;

/**
 * Save button handler; it only saves when there are changes and validation passes.
 */
class SaveClickListener implements View.OnClickListener {

    final ProfileInfoEditActivity activity;

    SaveClickListener(ProfileInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.hasChanges()) {
            // Validation runs with true, and nothing is sent when it fails.
            if (activity.validateInput(true)) {
                activity.saveProfile();
            }
        } else {
            activity.onBackPressed();
        }
    }
}
