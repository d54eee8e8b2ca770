/*
 * Finishes the login started by LoginCallback once the chat server answers. On success it marks
 * the saved user online and stores it again as the current user. It then loads the chat groups,
 * sets the chat nickname from the current user, requests a location and replaces the login screen
 * with the main screen. On failure it posts LoginChatErrorRunnable to the UI thread, which closes
 * the dialog that LoginCallback left open.
 */
package com.gardavio.peiniwan.module.login;

import android.content.Intent;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.database.UserDao;
import com.gardavio.peiniwan.database.UserProfile;
import com.gardavio.peiniwan.module.MainActivity;
import com.stone.myapplication.interfaces.LogUtil;

/**
 * 环信聊天服务器登陆回调
 */
class LoginChatCallback implements EMCallBack {

    final LoginCallback loginCallback;
    final UserProfile userEntity;
    final UserDao userDao;

    LoginChatCallback(LoginCallback loginCallback, UserProfile userEntity, UserDao userDao) {
        this.loginCallback = loginCallback;
        this.userEntity = userEntity;
        this.userDao = userDao;
    }

    @Override
    public void onSuccess() {
        //需要覆盖在线状态
        userEntity.setOnline(true);
        // LoginCallback saved this entity offline. It is set and written again so that both the
        // current user and the database row show it online.
        App.getInstance().setCurrentUser(userEntity);
        userDao.insertOrReplace(userEntity);
        LogUtil.debug("EMChatManager onSuccess 登陆聊天服务器成功！");
        EMGroupManager.getInstance().loadAllGroups();
        EMChatManager.getInstance().updateCurrentUserNick(App.getInstance().getCurrentUser().getHobbies());
        // 登陆成功获取地理位置
        App.getInstance().requestLocation();
        Intent intent = new Intent(loginCallback.activity, MainActivity.class);
        loginCallback.activity.startActivity(intent);
        // Finishing the login activity keeps it off the back stack behind the main screen.
        loginCallback.activity.finish();
    }

    @Override
    public void onProgress(int progress, String status) {
        LogUtil.debug("EMChatManager onProgress progress:" + progress + "#status:" + status);
    }

    @Override
    public void onError(int code, String message) {
        LogUtil.debug("EMChatManager onError 登陆聊天服务器失败！");
        loginCallback.activity.runOnUiThread(new LoginChatErrorRunnable(this));
    }
}
