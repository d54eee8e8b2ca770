/*
 * Provides the change-password screen with three password fields, a confirm button and a container
 * that hides the keyboard when tapped. PasswordConfirmClickListener calls validatePasswords, then
 * submitPasswordChange. submitPasswordChange shows a loading dialog and sends the request.
 * PasswordChangeCallback then closes that dialog and handles the reply.
 */
package com.gardavio.peiniwan.module.set;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.BaseActivity;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.widget.InputEditLayout;
import com.gardavio.peiniwan.frame.widget.TitleLayout;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.LoadingDialog;
import com.stone.myapplication.interfaces.LoadingDialogBuilder;
import com.stone.myapplication.interfaces.UserApi;

public class SetEditPasswordActivity extends BaseActivity {

    /**
     * These two fields are package-private so PasswordConfirmClickListener can read them. The
     * confirm field stays private because only validatePasswords reads it.
     */
    InputEditLayout oldPasswordInput;
    InputEditLayout newPasswordInput;
    private InputEditLayout confirmPasswordInput;
    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_edit_password);

        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.lay_title);
        titleLayout.pushContent(createBackButton(), getString(R.string.set_edit_password), null, false);

        oldPasswordInput = (InputEditLayout) findViewById(R.id.lay_edit_password_old);
        newPasswordInput = (InputEditLayout) findViewById(R.id.lay_edit_password_new);
        confirmPasswordInput = (InputEditLayout) findViewById(R.id.lay_edit_password_2);

        confirmButton = (Button) findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new PasswordConfirmClickListener(this));

        findViewById(R.id.lay_container).setOnClickListener(new PasswordContainerClickListener(this));
    }

    /**
     * The dialog is handed to the callback, which dismisses it on every outcome. The new password
     * is handed over as well, so the callback can store it after a successful reply.
     */
    final void submitPasswordChange(final String oldPassword, final String password) {
        LoadingDialog progressDialog = new LoadingDialogBuilder(this).create();
        progressDialog.show();

        UserApi.changePassword(simpleName, App.getInstance().getCurrentUser().getId(),
                oldPassword, password, new PasswordChangeCallback(this, progressDialog, password));
    }

    /**
     * Runs three checks in order, and each check runs only if the previous ones passed, so at most
     * one toast appears. For example, a 5-character new password fails the length check and the
     * mismatch check never runs. With showHint false it only returns the result.
     */
    final boolean validatePasswords(boolean showHint) {
        boolean result = true;
        // 密码是否合法
        if (oldPasswordInput.getText().length() < 6 ||
                newPasswordInput.getText().length() < 6 ||
                confirmPasswordInput.getText().length() < 6) {
            // All three fields need at least 6 characters. Length counts characters, so six spaces
            // pass this check.
            if (showHint) {
                BaseUtil.showToastResId(R.string.hint_register_set_pwd);
            }
            result = false;
        }

        // 新密码与确认密码是否相同
        if (result && !TextUtils.equals(newPasswordInput.getText(), confirmPasswordInput.getText())) {
            // TextUtils.equals compares the text contents, so the new and confirm fields must
            // match exactly, including case and spaces.
            if (showHint) {
                BaseUtil.showToastResId(R.string.validate_edit_password_fail_diff);
            }
            result = false;
        }

        // 是否有修改密码
        if (result && TextUtils.equals(newPasswordInput.getText(), oldPasswordInput.getText())) {
            // A new password equal to the old one is rejected, so a request is only sent when the
            // password really changes.
            if (showHint) {
                BaseUtil.showToastResId(R.string.validate_edit_password_fail_no_changed);
            }
            result = false;
        }
        return result;
    }
}
