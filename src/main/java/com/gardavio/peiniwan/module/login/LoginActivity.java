/*
 * Login screen that takes a phone number and password, offers third-party sign-in, and links to
 * registration and password recovery. onCreate wires the inputs and buttons to small listener
 * classes, which call back into the package-private members here. It then prefills the phone field
 * from the stored user. Password login and third-party login both end in performLogin. Third-party
 * sign-in takes two steps: authorizeThirdParty starts platform authorization, and the user info
 * comes back as a main-thread event with code 1102, which triggers the login.
 */
package com.gardavio.peiniwan.module.login;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.AppEvent;
import com.gardavio.peiniwan.BaseActivity;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.database.UserProfile;
import com.gardavio.peiniwan.frame.widget.InputEditLayout;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.LoadingDialog;
import com.stone.myapplication.interfaces.LoadingDialogBuilder;
import com.stone.myapplication.interfaces.LogUtil;
import com.stone.myapplication.interfaces.UserApi;

/**
 * 登录模块
 */
public class LoginActivity extends BaseActivity {
    InputEditLayout phoneInput;
    InputEditLayout passwordInput;
    TextView loginButton;

    View loginLine;

    /**
     * Input is valid only when the phone has exactly 11 characters and the password at least 6, so
     * a 10-character phone fails even with a long password. With verbose false the check runs
     * silently, without a toast.
     */
    final boolean validateInput(boolean verbose) {
        boolean validated =
                phoneInput.getText().length() == 11
                && passwordInput.getText().length() >= 6;
        if (!validated && verbose) {
            BaseUtil.showToastResId(R.string.validate_login_fail_1);
        }
        return validated;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        phoneInput = (InputEditLayout) findViewById(R.id.lay_edit_phone);
        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        passwordInput = (InputEditLayout) findViewById(R.id.lay_edit_password);
        loginButton = (TextView) findViewById(R.id.tx_login);

        loginLine = findViewById(R.id.view_login_line);

        // One watcher instance is shared by both fields, so an edit in either one reaches the same
        // handler.
        LoginInputWatcher inputWatcher = new LoginInputWatcher(this);
        phoneInput.addTextWatcher(inputWatcher);
        passwordInput.addTextWatcher(inputWatcher);

        // A single listener instance is attached to all three platform rows.
        LoginThirdPartyListener thirdPartyListener = new LoginThirdPartyListener(this);
        findViewById(R.id.lay_qq).setOnClickListener(thirdPartyListener);
        findViewById(R.id.lay_weixin).setOnClickListener(thirdPartyListener);
        findViewById(R.id.lay_weibo).setOnClickListener(thirdPartyListener);

        findViewById(R.id.tx_register).setOnClickListener(new LoginRegisterListener(this));
        findViewById(R.id.lay_container).setOnClickListener(new LoginContainerClickListener(this));
        loginButton.setOnClickListener(new LoginSubmitListener(this));

        findViewById(R.id.img_password_forget).setOnClickListener(new LoginPwdForgetListener(this));

        // Prefill runs last because it writes into phoneInput, which must already be assigned.
        autoFillLoginInfo();
    }

    /**
     * For third-party login the name and password are empty strings, and the third fields carry
     * the platform identity. The dialog is not cancelable, so the user cannot dismiss it during
     * the request. It is passed to LoginCallback along with every input.
     */
    final void performLogin(
            final String userName, final String password,
            final String thirdTypeId, final String thirdOpenId, final String thirdPartyNick, final String thirdPartyGender) {
        LoadingDialog loadingDialog = new LoadingDialogBuilder(this).setCancelable(false).create();
        loadingDialog.show();
        UserApi.login(simpleName,
                userName, password, thirdTypeId, thirdOpenId,
                new LoginCallback(this, userName, password, loadingDialog, thirdTypeId, thirdOpenId, thirdPartyNick, thirdPartyGender));
    }

    void authorizeThirdParty(final String thirdPartyName) {
        ShareSDK.initSDK(this);
        Platform platform = ShareSDK.getPlatform(this, thirdPartyName);
        // Only WeChat is refused when its client check fails; other platforms go on to
        // authorization without that check.
        if (!platform.isClientValid()
                && Wechat.NAME.equals(thirdPartyName)) {
            BaseUtil.showToastResId(R.string.error_share_lack_wechat_client);
        } else {
            // 移除第三方登录的用户信息
            if (platform.isValid()) {
                platform.removeAccount();
            }
            // The outcome arrives asynchronously through ThirdPartyAuthListener, not as a return
            // value.
            platform.setPlatformActionListener(new ThirdPartyAuthListener(this, thirdPartyName, platform));
            platform.showUser(null);
        }
    }

    @Override
    public void onEventMainThread(AppEvent event) {
        super.onEventMainThread(event);
        switch (event.type) {
            case AppEvent.MAIN_THREAD:
                switch (event.code) {
                    case 1102: {
                        // For this code, event.data must be a ThirdPartyUserInfo or the cast
                        // throws. Gender maps "m" to the male string, and any other value,
                        // including null, to the female string.
                        ThirdPartyUserInfo data = (ThirdPartyUserInfo) event.data;
                        // 调用第三方登录
                        performLogin("", "",
                                data.loginType, data.userId, data.userName,
                                "m".equals(data.gender) ? getString(R.string.male) : getString(R.string.female));
                        break;
                    }
                    case 1100: {
                        // 自动填充登录信息
                        autoFillLoginInfo();
                        break;
                    }
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes the stored user's nickname into the phone field, but only when both the nickname and
     * the avatar are non-empty, then moves the cursor to the end. With no current user the field
     * is left unchanged.
     */
    private void autoFillLoginInfo() {
        LogUtil.info("loginInfoAutoInput");
        // 如果有以前登录的记录，则进行用户信息自动填充。
        UserProfile userProfile = App.getInstance().getCurrentUser();
        if (userProfile != null
                && !TextUtils.isEmpty(userProfile.getNickname())
                && !TextUtils.isEmpty(userProfile.getAvatar())) {
            phoneInput.setText(userProfile.getNickname());
            phoneInput.setSelection(userProfile.getNickname().length());
        }
    }
}
