/*
 * Phone verification step shared by registration, third-party account binding and password
 * recovery. A static start method picks the mode through the extra_action extra and supplies a
 * title extra. readIntentParams checks those extras before any layout is set, and the mode later
 * decides the code type requested from the server. validateAuthCode compares the typed code with
 * expectedAuthCode, and verifyAuthCode submits the phone and code to the server. The countdown and
 * code fields are package-private so that helper classes in this package can share them.
 */
package com.gardavio.peiniwan.module.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.stone.myapplication.interfaces.LoadingDialog;
import com.stone.myapplication.interfaces.LoadingDialogBuilder;
import com.stone.myapplication.interfaces.UserApi;

/**
 * 注册 / 忘记密码 验证验证码
 */
public class RegisterAuthActivity extends BaseActivity {

    public static final void startPwdForget(Context context) {
        Intent intent = new Intent(context, RegisterAuthActivity.class);
        intent.putExtra("extra_auth_title", context.getString(R.string.register_pwd_forget));
        intent.putExtra("extra_action", "pwd_forget");
        context.startActivity(intent);
    }

    public static final void startRegister(Context context) {
        Intent intent = new Intent(context, RegisterAuthActivity.class);
        intent.putExtra("extra_action", "register");
        intent.putExtra("extra_auth_title", context.getString(R.string.register_2));
        context.startActivity(intent);
    }

    /**
     * Binding mode also needs all four third-party extras; readIntentParams finishes the activity
     * if any one of them is empty.
     */
    public static final void startThirdRegister(
            Context context,
            String thirdTypeId,
            String thirdOpenId,
            String thirdNickname,
            String thirdGender) {
        Intent intent = new Intent(context, RegisterAuthActivity.class);
        intent.putExtra("extra_auth_title", context.getString(R.string.register_bind));
        intent.putExtra("extra_action", "third_reg");
        intent.putExtra("third_type_id", thirdTypeId);
        intent.putExtra("third_open_id", thirdOpenId);
        intent.putExtra("third_nickname", thirdNickname);
        intent.putExtra("third_gender", thirdGender);
        context.startActivity(intent);
    }

    InputEditLayout phoneInput;
    InputEditLayout authInput;
    TextView authButton;

    String thirdTypeId;
    String thirdOpenId;
    String thirdNickname;
    String thirdGender;
    String action;
    private String authTitle;

    /**
     * Remaining seconds that showCountdown writes into the code button's label.
     */
    int countdownSeconds;
    /**
     * Null until set. While it is null, any non-empty typed code fails validateAuthCode, because
     * TextUtils.equals returns false when one side is null.
     */
    String expectedAuthCode;

    /**
     * Finishes the activity and returns false when the action or title is missing, or, in binding
     * mode, when any third-party extra is missing. Any other action value passes here and later
     * reaches the undefined code type in sendAuthCode.
     */
    private final boolean readIntentParams() {
        action = getIntent().getStringExtra("extra_action");
        authTitle = getIntent().getStringExtra("extra_auth_title");
        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(authTitle)) {
            BaseUtil.showToast("auth params need to be passed");
            finish();
            return false;
        } else if (TextUtils.equals(action, "third_reg")) {
            thirdTypeId = getIntent().getStringExtra("third_type_id");
            thirdOpenId = getIntent().getStringExtra("third_open_id");
            thirdNickname = getIntent().getStringExtra("third_nickname");
            thirdGender = getIntent().getStringExtra("third_gender");

            if (TextUtils.isEmpty(thirdTypeId)
                    || TextUtils.isEmpty(thirdOpenId)
                    || TextUtils.isEmpty(thirdNickname)
                    || TextUtils.isEmpty(thirdGender)) {
                BaseUtil.showToast("third params need to be passed");
                finish();
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    public BroadcastReceiver smsReceiver = new SmsCodeReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //注册短信变化监听
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Registration happens before the intent check, so the receiver is registered even on the
        // early-return path. That keeps the unconditional unregisterReceiver in onDestroy from
        // throwing.
        registerReceiver(smsReceiver, intentFilter);

        // On failure the activity is already finishing, so no layout is set and none of the view
        // fields are assigned.
        if (!readIntentParams()) {
            return;
        }

        setContentView(R.layout.activity_register_auth);

        findViewById(R.id.lay_container).setOnClickListener(new RegisterAuthContainerClickListener(this));

        // 初始化标题
        TextView titleView = (TextView) findViewById(R.id.tx_title);
        titleView.setText(authTitle);

        phoneInput = (InputEditLayout) findViewById(R.id.lay_edit_phone);
        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        authInput = (InputEditLayout) findViewById(R.id.lay_edit_auth);
        authInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        findViewById(R.id.tx_next).setOnClickListener(new RegisterAuthNextListener(this));

        authButton = (TextView) findViewById(R.id.tx_auth);
        authButton.setOnClickListener(new RegisterAuthPhoneCheckListener(this));

        View backButton = findViewById(R.id.img_back);
        ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams) backButton.getLayoutParams();
        // The back button's top margin is 4dp, plus the status bar height on API 19 and later. At
        // density 2 with a 50px status bar that is 8 + 50 = 58px.
        int offset = BaseUtil.dpToPx(4.0F);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            offset += BaseUtil.getStatusBarHeight();
        }
        marginLayoutParams.setMargins(0, offset, 0, 0);
        backButton.setOnClickListener(new RegisterAuthBackListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(smsReceiver);
    }

    /**
     * Checks run in order: an empty phone fails first, then an empty code or one not equal to
     * expectedAuthCode. verbose only controls the toast for an empty phone.
     */
    final boolean validateAuthCode(boolean verbose) {
        if (TextUtils.isEmpty(phoneInput.getText())) {
            if (verbose) {
                BaseUtil.showToastResId(R.string.hint_input_username);
            }
            return false;
        } else if (TextUtils.isEmpty(authInput.getText())
                || !TextUtils.equals(authInput.getText(), expectedAuthCode)) {
            BaseUtil.showToastResId(R.string.validate_auth_fail);
            return false;
        }
        return true;
    }

    /**
     * Renders one tick: it writes the remaining seconds into the button label and schedules
     * CountdownRunnable one second later. It does not change countdownSeconds itself.
     */
    final void showCountdown() {
        authButton.setText(getString(R.string.register_retry_valicode, countdownSeconds));
        authButton.postDelayed(new CountdownRunnable(this), 1000);
    }

    /**
     * Maps the mode to the server's code type: register and third_reg both send "reg", pwd_forget
     * sends "forget", and any other action keeps "undefined". The phone text is sent as the user
     * name.
     */
    final void sendAuthCode() {
        String userName = phoneInput.getText().toString();
        String type = "undefined";
        if (TextUtils.equals(action, "register")) {
            type = "reg";
        } else if (TextUtils.equals(action, "third_reg")) {
            type = "reg";
        } else if (TextUtils.equals(action, "pwd_forget")) {
            type = "forget";
        }
        UserApi.sendValidCode(simpleName, userName, type, new SendCodeCallback(this));
    }

    /**
     * The loading dialog, phone and typed code are all handed to RegisterAuthCallback, which
     * receives the server's answer.
     */
    final void verifyAuthCode() {

        LoadingDialogBuilder builder = new LoadingDialogBuilder(this);
        final LoadingDialog dialog = builder.create();
        dialog.show();
        final String username = phoneInput.getText().toString();
        String verifyCode = authInput.getText().toString();
        UserApi.checkValidCode(simpleName, username, verifyCode, new RegisterAuthCallback(this, dialog, username, verifyCode));
    }
}
