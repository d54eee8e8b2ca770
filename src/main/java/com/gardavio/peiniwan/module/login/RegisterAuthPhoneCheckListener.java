/*
 * Requests an SMS code for the entered phone number when it is exactly 11 characters long,
 * otherwise shows a phone-format toast.
 */
package com.gardavio.peiniwan.module.login;

import android.view.View;

import com.gardavio.peiniwan.R;
import com.stone.myapplication.interfaces.BaseUtil;

class RegisterAuthPhoneCheckListener implements View.OnClickListener {
    final RegisterAuthActivity activity;

    RegisterAuthPhoneCheckListener(RegisterAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the character count is checked here: 10 or 12 characters show the toast, and 11
        // reach sendAuthCode.
        if (activity.phoneInput.getText().length() != 11) {
            BaseUtil.showToastResId(R.string.validate_register_fail_phone_1);
        } else {
            activity.sendAuthCode();
        }
    }
}
