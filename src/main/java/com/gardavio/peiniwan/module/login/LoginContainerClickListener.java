/*
 * Click listener for the login screen whose only effect is hiding the soft keyboard of the login
 * activity.
 */
package com.gardavio.peiniwan.module.login;

import android.view.View;

import com.stone.myapplication.interfaces.BaseUtil;

class LoginContainerClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginContainerClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseUtil.hideKeyboard(activity);
    }

}
