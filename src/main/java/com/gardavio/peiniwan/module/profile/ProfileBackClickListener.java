package com.gardavio.peiniwan.module.profile;

import android.view.View;

class ProfileBackClickListener implements View.OnClickListener {

    final ProfileInfoEditActivity activity;

    ProfileBackClickListener(ProfileInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When there are changes the user is asked to confirm leaving; otherwise the
        // screen closes directly.
        if (activity.hasChanges()) {
            activity.showExitDialog();
        } else {
            activity.onBackPressed();
        }
    }
}
