/*
 * Handles the reply to the launcher's auto-login. An errcode of 0 makes the locally stored user
 * current, starts a location request and opens the main screen. Any other errcode shows errmsg and
 * opens the login screen, and so does a failed request. Every path then finishes the launcher, so
 * going back does not return to it.
 */
package com.gardavio.peiniwan;

import android.content.Intent;

import com.gardavio.peiniwan.database.UserProfile;
import com.gardavio.peiniwan.frame.CachedCallback;
import com.gardavio.peiniwan.module.MainActivity;
import com.gardavio.peiniwan.module.login.LoginActivity;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.UserResponse;

/**
 * Auto-login result: the stored user goes on to the main screen, a refused or failed login goes
 * to the login screen.
 */
class LauncherLoginCallback extends CachedCallback<UserResponse<com.stone.myapplication.interfaces.UserProfile>> {

    final LauncherActivity activity;

    final UserProfile user;

    LauncherLoginCallback(LauncherActivity activity, UserProfile user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onSuccess(UserResponse<com.stone.myapplication.interfaces.UserProfile> response, boolean fromCache) {
        // The superclass sees the response first, with whether it came from cache, before this
        // screen is left.
        super.onSuccess(response, fromCache);
        if (response.errcode == 0) {
            // The user made current is the stored profile passed in, not anything read from the
            // response.
            App.getInstance().setCurrentUser(user);
            // 登陆成功获取地理位置
            App.getInstance().requestLocation();
            activity.startActivity(new Intent(activity, MainActivity.class));
        } else {
            BaseUtil.showToast(response.errmsg);
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
        activity.finish();
    }

    @Override
    public void onFailure(ApiRequest request, Exception error) {
        // The error goes to the superclass. Nothing is shown to the user before the login screen
        // opens.
        super.onFailure(request, error);
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
}
