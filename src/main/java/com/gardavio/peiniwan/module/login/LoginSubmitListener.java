/*
 * Submits a phone/password login when the login button is clicked, after hiding the keyboard and
 * validating the input.
 */
package com.gardavio.peiniwan.module.login;

import android.view.View;

import com.stone.myapplication.interfaces.BaseUtil;

class LoginSubmitListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginSubmitListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseUtil.hideKeyboard(activity);
        // 验证账号密码
        if (activity.validateInput(true)) {
            String phone = activity.phoneInput.getText().toString();
            String password = activity.passwordInput.getText().toString();
            // The four empty strings fill the third-party fields, so LoginCallback shows the
            // server's error instead of going to third-party registration.
            activity.performLogin(phone, password, "", "", "", "");
        }
    }

}
