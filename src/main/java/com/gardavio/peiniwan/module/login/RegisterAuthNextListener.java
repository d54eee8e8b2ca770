/*
 * Next button of the verification screen, which calls verifyAuthCode only after
 * validateAuthCode(true) accepts the entered code.
 */
package com.gardavio.peiniwan.module.login;

import android.view.View;

class RegisterAuthNextListener implements View.OnClickListener {
    final RegisterAuthActivity activity;

    RegisterAuthNextListener(RegisterAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateAuthCode(true)) {
            activity.verifyAuthCode();
        }
    }
}
