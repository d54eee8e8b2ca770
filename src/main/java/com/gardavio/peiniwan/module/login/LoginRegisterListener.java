/*
 * Click listener on the login screen that starts the phone registration flow through
 * RegisterAuthActivity.startRegister.
 */
package com.gardavio.peiniwan.module.login;

import android.view.View;

class LoginRegisterListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginRegisterListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RegisterAuthActivity.startRegister(activity);
    }

}
