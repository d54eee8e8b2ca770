/*
 * Refreshes the sign editor's character count label after every change to the sign text.
 */
package com.gardavio.peiniwan.module.profile;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters the sign holds; the input's maxLength sets the limit.
 */
class SignCountWatcher implements TextWatcher {

    final ProfileInfoEditSignActivity activity;

    SignCountWatcher(ProfileInfoEditSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The number is s.length() in UTF-16 chars, so an emoji made of a surrogate pair adds 2 to
        // the count.
        activity.limitedCountText.setText(String.valueOf(s.length()));
    }
}
