/*
 * Click listener for the code verification screen whose only effect is hiding the soft keyboard,
 * like the login and set-password screens' container listeners.
 */
package com.gardavio.peiniwan.module.login;

import android.view.View;

import com.stone.myapplication.interfaces.BaseUtil;

class RegisterAuthContainerClickListener implements View.OnClickListener {
    final RegisterAuthActivity activity;

    RegisterAuthContainerClickListener(RegisterAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseUtil.hideKeyboard(activity);
    }
}
