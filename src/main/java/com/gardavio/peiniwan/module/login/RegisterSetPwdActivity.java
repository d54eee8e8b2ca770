/*
 * Password step used both to set a password during registration and to reset a forgotten one. A
 * static start method picks the mode with extra_action, and readIntentParams checks the extras
 * that mode needs before any layout is set. onCreate moves the back button below the status bar,
 * relabels the next button to finish in recovery mode, and hands its click to
 * RegisterSetPwdNextListener. submitPassword sends the recovery request with the code, phone and
 * new password.
 */
package com.gardavio.peiniwan.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardavio.peiniwan.BaseActivity;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.widget.InputEditLayout;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.UserApi;

public class RegisterSetPwdActivity extends BaseActivity {

    public static final void startRegister(Context context, String phone) {
        Intent intent = new Intent(context, RegisterSetPwdActivity.class);
        intent.putExtra("extra_action", "register");
        intent.putExtra("extra_phone", phone);
        context.startActivity(intent);
    }

    /**
     * Recovery mode carries the verified code so the server request can include it.
     */
    public static final void startPwdForget(Context context, String authCode, String phone) {
        Intent intent = new Intent(context, RegisterSetPwdActivity.class);
        intent.putExtra("extra_action", "pwd_forget");
        intent.putExtra("auth_code", authCode);
        intent.putExtra("extra_phone", phone);
        context.startActivity(intent);
    }

    String action;
    /**
     * authCode is read only in pwd_forget mode and stays null otherwise.
     */
    String phone, authCode;
    InputEditLayout passwordInput;

    /**
     * pwd_forget needs the code and phone, while register and third_reg need only the phone. Any
     * other non-empty action passes without reading anything more. A failure shows a toast,
     * finishes the activity and returns false.
     */
    private final boolean readIntentParams() {
        action = getIntent().getStringExtra("extra_action");
        if (TextUtils.isEmpty(action)) {
            BaseUtil.showToast("params need to be passed");
            finish();
            return false;
        } else if (TextUtils.equals(action, "pwd_forget")) {
            authCode = getIntent().getStringExtra("auth_code");
            phone = getIntent().getStringExtra("extra_phone");
            if (TextUtils.isEmpty(authCode) || TextUtils.isEmpty(phone)) {
                BaseUtil.showToast("pwd forget auth code need to be passed");
                finish();
                return false;
            } else {
                return true;
            }
        } else if (TextUtils.equals(action, "third_reg") || TextUtils.equals(action, "register")) {
            phone = getIntent().getStringExtra("extra_phone");
            if (TextUtils.isEmpty(phone)) {
                BaseUtil.showToast("params need to be passed");
                finish();
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!readIntentParams()) {
            return;
        }

        setContentView(R.layout.activity_register_set_pwd);

        findViewById(R.id.lay_container).setOnClickListener(new RegisterSetPwdContainerClickListener(this));

        passwordInput = (InputEditLayout) findViewById(R.id.lay_edit_set_pwd);
        passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);

        View backButton = findViewById(R.id.img_back);
        ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams) backButton.getLayoutParams();
        // Same back-button offset as the verification screen: 4dp, plus the status bar height from
        // API 19 on.
        int offset = BaseUtil.dpToPx(4.0F);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            offset += BaseUtil.getStatusBarHeight();
        }
        marginLayoutParams.setMargins(0, offset, 0, 0);
        backButton.setOnClickListener(new RegisterSetPwdBackListener(this));

        // Only the label changes in recovery mode; the same listener handles the click in every
        // mode.
        if (TextUtils.equals(action, "pwd_forget")) {
            TextView button = (TextView) findViewById(R.id.tx_next);
            button.setText(R.string.finish);
        }
        findViewById(R.id.tx_next).setOnClickListener(new RegisterSetPwdNextListener(this));
    }

    /**
     * Always calls the recovery endpoint, and also passes the phone and password to
     * RegisterSetPwdCallback.
     */
    final void submitPassword(final String authCode, final String phone, final String password) {
        UserApi.forgetPassword(simpleName,
                authCode, phone, password,
                new RegisterSetPwdCallback(this, phone, password));
    }
}
