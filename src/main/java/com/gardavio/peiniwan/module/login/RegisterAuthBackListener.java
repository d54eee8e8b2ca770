/*
 * Back button on the verification screen; it calls onBackPressed, so tapping it behaves like the
 * system Back key.
 */
package com.gardavio.peiniwan.module.login;

import android.view.View;

class RegisterAuthBackListener implements View.OnClickListener {
    final RegisterAuthActivity activity;

    RegisterAuthBackListener(RegisterAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
