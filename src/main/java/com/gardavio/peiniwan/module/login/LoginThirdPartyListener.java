/*
 * Maps a click on one of the three third-party login views to the matching ShareSDK platform name
 * and asks the login activity to authorize with that platform.
 */
package com.gardavio.peiniwan.module.login;

import android.view.View;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.gardavio.peiniwan.R;

/**
 * 第三方登陆绑定
 */
class LoginThirdPartyListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginThirdPartyListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only these three view ids are handled; a view with any other id falls through the switch
        // and nothing happens.
        switch (v.getId()) {
            // QQ登陆
            case R.id.lay_qq:
                activity.authorizeThirdParty(QQ.NAME);
                break;
            // 微博登陆
            case R.id.lay_weibo:
                activity.authorizeThirdParty(SinaWeibo.NAME);
                break;
            // 微信登陆
            case R.id.lay_weixin:
                activity.authorizeThirdParty(Wechat.NAME);
                break;
        }
    }
}
