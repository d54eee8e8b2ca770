/*
 * On confirm, hides the keyboard and, only if validatePasswords(true) passes, reads the old and
 * new fields and passes them to submitPasswordChange. The confirm field is not read here because
 * validation already required it to equal the new password.
 */
package com.gardavio.peiniwan.module.set;

import android.view.View;

import com.stone.myapplication.interfaces.BaseUtil;

class PasswordConfirmClickListener implements View.OnClickListener {
        final SetEditPasswordActivity activity;

        PasswordConfirmClickListener(SetEditPasswordActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            BaseUtil.hideKeyboard(activity);
            if (activity.validatePasswords(true)) {
                final String oldPassword = activity.oldPasswordInput.getText().toString();
                final String password = activity.newPasswordInput.getText().toString();
                activity.submitPasswordChange(oldPassword, password);
            }
        }
    }
