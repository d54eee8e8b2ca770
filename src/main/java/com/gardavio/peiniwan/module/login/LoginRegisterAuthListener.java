package com.gardavio.peiniwan.module.login;

import android.view.View;

class LoginRegisterAuthListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginRegisterAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RegisterAuthActivity.startPwdForget(activity);
    }

}
