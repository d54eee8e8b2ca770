package com.gardavio.peiniwan.module.login;

import android.view.View;

import com.stone.myapplication.interfaces.BaseUtil;

/**
 * Any click on the container only hides the soft keyboard.
 */
class RegisterSetPwdContainerClickListener implements View.OnClickListener {
    final RegisterSetPwdActivity activity;

    RegisterSetPwdContainerClickListener(RegisterSetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseUtil.hideKeyboard(activity);
    }
}
