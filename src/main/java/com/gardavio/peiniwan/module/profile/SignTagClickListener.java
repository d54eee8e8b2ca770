/*
 * Copies the clicked tag's text into signInput, replacing whatever was typed. The clicked view
 * must be a TextView, or the cast fails.
 */
package com.gardavio.peiniwan.module.profile;

import android.view.View;
import android.widget.TextView;

class SignTagClickListener implements View.OnClickListener {

    final ProfileInfoEditSignActivity activity;

    SignTagClickListener(ProfileInfoEditSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.signInput.setText(((TextView) v).getText());
    }
}
