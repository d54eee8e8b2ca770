package com.gardavio.peiniwan.module.profile;

import android.view.View;

/**
 * Marks hideKeyboardOnTouch on click so a later touch hides the keyboard.
 */
class MarkChangedTapListener implements View.OnClickListener {

    final ProfileInfoEditActivity activity;

    MarkChangedTapListener(ProfileInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboardOnTouch = true;
    }
}
