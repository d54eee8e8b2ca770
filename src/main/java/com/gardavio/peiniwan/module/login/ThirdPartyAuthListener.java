/*
 * Receives the ShareSDK authorization result for one platform. On completion it maps the platform
 * name to the server's login type and reads id, name and gender from the platform given at
 * construction. It posts them as a ThirdPartyUserInfo in app event 1102 on the main thread. Errors
 * show a toast only for Sina Weibo, and cancellation is only logged.
 */
package com.gardavio.peiniwan.module.login;

import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.AppEvent;
import com.gardavio.peiniwan.R;
import com.stone.myapplication.interfaces.LogUtil;
import com.stone.myapplication.interfaces.NetworkUtil;
import com.stone.myapplication.interfaces.UserApi;

import java.util.HashMap;

import de.greenrobot.event.EventBus;

/**
 * 第三方登陆返回数据开启
 */
class ThirdPartyAuthListener implements PlatformActionListener {

    final LoginActivity activity;
    final String platformName;
    final Platform platform;

    ThirdPartyAuthListener(LoginActivity activity, String platformName,
                           Platform platform) {
        this.activity = activity;
        this.platformName = platformName;
        this.platform = platform;
    }

    @Override
    public void onComplete(Platform plat, int action,
                           HashMap<String, Object> res) {
        // The type starts empty, so an unrecognized platform name still posts the event with an
        // empty login type.
        String type = "";
        if (SinaWeibo.NAME.equals(platformName)) {
            type = UserApi.sinaWeiboType;
        } else if (QQ.NAME.equals(platformName)) {
            type = UserApi.qqType;
        } else if (Wechat.NAME.equals(platformName)) {
            type = UserApi.weChatType;
        }
        LogUtil.info(" plat.getDb().getUserId():" + platform.getDb().getUserId());
        // These values come from the stored platform rather than the plat argument or the res map,
        // so the platform passed to the constructor must be the one being authorized.
        String userId = platform.getDb().getUserId();
        String userName = platform.getDb().getUserName();
        String gender = platform.getDb().getUserGender();

        ThirdPartyUserInfo userInfo = new ThirdPartyUserInfo();
        userInfo.userName = userName;
        userInfo.gender = gender;
        userInfo.userId = userId;
        userInfo.loginType = type;

        EventBus.getDefault().post(new AppEvent(AppEvent.MAIN_THREAD, 1102, userInfo));
    }

    @Override
    public void onError(Platform plat, int action, Throwable t) {
        LogUtil.info("authorize onError:" + platformName);
        // QQ and WeChat errors show nothing here. Only the Weibo branch shows a toast, choosing
        // the network or the request message by connectivity.
        if (SinaWeibo.NAME.equals(platformName)) {
            Toast.makeText(App.getInstance(), NetworkUtil.isDisconnected() ? R.string.error_net : R.string.error_request, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancel(Platform plat, int action) {
        LogUtil.info("authorize onCancel:" + platformName);
    }
}
