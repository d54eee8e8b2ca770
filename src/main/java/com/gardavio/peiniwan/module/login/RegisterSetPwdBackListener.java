/*
 * Back button on the set-password screen; it delegates to onBackPressed, so it behaves the same as
 * the system Back key.
 */
package com.gardavio.peiniwan.module.login;

import android.view.View;

class RegisterSetPwdBackListener implements View.OnClickListener {
    final RegisterSetPwdActivity activity;

    RegisterSetPwdBackListener(RegisterSetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
