/*
 * Handles the server's reply to a phone/password or third-party login. On success it records the
 * user id in preferences, merges the returned profile into the local database row for that user
 * and makes it the app's current user. It then logs into the chat server, passing itself, the
 * entity and the DAO to LoginChatCallback, which finishes the flow. On a nonzero error code the
 * dialog is closed, and a login that carried third-party ids goes to third-party registration
 * instead of showing the error.
 */
package com.gardavio.peiniwan.module.login;

import android.text.TextUtils;

import com.easemob.chat.EMChatManager;
import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.database.UserDao;
import com.gardavio.peiniwan.database.UserProfile;
import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.GiftConverter;
import com.stone.myapplication.interfaces.LoadingDialog;
import com.stone.myapplication.interfaces.PreferenceUtil;
import com.stone.myapplication.interfaces.UserResponse;

class LoginCallback extends CachedCallback<UserResponse<com.stone.myapplication.interfaces.UserProfile>> {

    final LoginActivity activity;
    final String phone;
    final String password;
    final LoadingDialog dialog;
    /**
     * The third-party type and open id are empty strings for a phone/password login (see
     * LoginSubmitListener). Both must be non-empty for a failed login to go to third-party
     * registration.
     */
    final String thirdTypeId;
    final String thirdOpenId;
    final String nickname;
    final String gender;

    LoginCallback(LoginActivity activity, String phone, String password,
                  LoadingDialog dialog, String thirdTypeId, String thirdOpenId,
                  String nickname, String gender) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
        this.dialog = dialog;
        this.thirdTypeId = thirdTypeId;
        this.thirdOpenId = thirdOpenId;
        this.nickname = nickname;
        this.gender = gender;
    }

    @Override
    public void onSuccess(UserResponse<com.stone.myapplication.interfaces.UserProfile> response, boolean fromCache) {
        super.onSuccess(response, fromCache);
        // errcode 0 means the server accepted the login; any other value is treated as a
        // rejection, with errmsg as the reason.
        if (response.errcode == 0) {
            PreferenceUtil.put("current_login_user_id", response.user.id);
            //构造数据库access-layer对象
            UserDao dao = App.getInstance().getSessionForUser(response.user.id).getUserDao();
            // unique() returns null when this user has no local row yet; that row or null is
            // passed with the server profile to the converter, which yields the entity that is
            // saved.
            UserProfile entity = GiftConverter.convertUserProfile(dao.queryBuilder().where(UserDao.Properties.Id.eq(response.user.id)).unique(), response.user);
            entity.setNickname(phone);
            entity.setAvatar(password);
            // Online stays false until LoginChatCallback sets it after the chat login succeeds.
            entity.setOnline(false);
            App.getInstance().setCurrentUser(entity);
            // insertOrReplace overwrites an existing row with the same key instead of failing, so
            // a repeated login does not add a second row.
            dao.insertOrReplace(entity);
            // 登陆环信聊天服务器
            // 环信会话登录
            String username = entity.getBirthday();
            String password = entity.getOccupation();
            // The chat login is asynchronous. The dialog stays open until LoginChatErrorRunnable
            // closes it on failure.
            EMChatManager.getInstance().login(username, password, new LoginChatCallback(this, entity, dao));
        } else {
            // The dialog is closed before either branch because no further request follows.
            dialog.dismiss();
            if (!TextUtils.isEmpty(thirdTypeId) && !TextUtils.isEmpty(thirdOpenId)) {
                // 跳转
                RegisterAuthActivity.startThirdRegister(activity, thirdTypeId, thirdOpenId, nickname, gender);
            } else {
                BaseUtil.showToast(response.errmsg);
            }
        }
    }

    @Override
    public void onFailure(ApiRequest request, Exception error) {
        super.onFailure(request, error);
        // Closing the dialog lets the user retry after a transport failure.
        dialog.dismiss();
    }
}
