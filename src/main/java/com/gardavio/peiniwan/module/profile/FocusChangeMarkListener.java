package com.gardavio.peiniwan.module.profile;

import android.view.View;

/**
 * Sets hideKeyboardOnTouch when a view gains focus; losing focus leaves the flag unchanged.
 */
class FocusChangeMarkListener implements View.OnFocusChangeListener {

    final ProfileInfoEditActivity activity;

    FocusChangeMarkListener(ProfileInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.hideKeyboardOnTouch = true;
        }
    }
}
