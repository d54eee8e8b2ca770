/*
 * Checks the length of the new password, then routes by the activity's action. A password reset
 * submits to the server, while both registration actions continue to RegisterCompleteActivity.
 */
package com.gardavio.peiniwan.module.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.gardavio.peiniwan.R;
import com.stone.myapplication.interfaces.BaseUtil;

class RegisterSetPwdNextListener implements View.OnClickListener {
    final RegisterSetPwdActivity activity;

    RegisterSetPwdNextListener(RegisterSetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String password = activity.passwordInput.getText().toString();
        // A five-character password shows the hint toast; six or more pass.
        if (password.length() < 6) {
            BaseUtil.showToastResId(R.string.hint_register_set_pwd);
        } else {
            if (TextUtils.equals(activity.action, "pwd_forget")) {
                // 提交到服务器
                activity.submitPassword(activity.authCode, activity.phone, password);
            } else if (TextUtils.equals(activity.action, "register") || TextUtils.equals(activity.action, "third_reg")) {
                // Both register and third_reg send extra_action "register". Any other action,
                // including null, does nothing after validation.
                Intent intent = new Intent(activity, RegisterCompleteActivity.class);
                intent.putExtra("extra_action", "register");
                intent.putExtra("extra_phone", activity.phone);
                intent.putExtra("extra_password", password);
                activity.startActivity(intent);
                // The set-password screen finishes, so Back from the completion screen skips it.
                activity.finish();
            }
        }
    }
}
