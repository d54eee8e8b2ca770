/*
 * Re-runs the login activity's input check after each edit of a watched field and mirrors the
 * result in the login button.
 */
package com.gardavio.peiniwan.module.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 账号密码输入变化时重新验证, 验证通过时登录按钮显示为选中状态
 */
class LoginInputWatcher implements TextWatcher {

    final LoginActivity activity;

    LoginInputWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // validateInput(false) is called on every edit, so the selected state always reflects the
        // latest text.
        activity.loginButton.setSelected(activity.validateInput(false));
    }
}
