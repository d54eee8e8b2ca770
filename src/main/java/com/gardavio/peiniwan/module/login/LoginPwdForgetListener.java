/*
 * Click listener on the login screen that opens the code verification screen through
 * RegisterAuthActivity.startPwdForget.
 */
package com.gardavio.peiniwan.module.login;

import android.view.View;

class LoginPwdForgetListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginPwdForgetListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RegisterAuthActivity.startPwdForget(activity);
    }

}
