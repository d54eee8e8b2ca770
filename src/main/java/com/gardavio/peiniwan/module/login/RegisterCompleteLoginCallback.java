/*
 * Handles the server reply to the final registration request and logs the new user in. The dialog
 * is closed first for every reply. On errcode 0 the user id is saved to preferences, and the
 * returned profile is merged into the local row, filled from RegisterCompleteActivity's fields,
 * marked online and stored. The chat login then starts asynchronously through ChatLoginCallback,
 * which reaches the activity and dialog through this object. Meanwhile the main screen opens at
 * once and a close-all-except event is posted.
 */
package com.gardavio.peiniwan.module.login;

import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.AppEvent;
import com.gardavio.peiniwan.database.UserDao;
import com.gardavio.peiniwan.database.UserProfile;
import com.gardavio.peiniwan.frame.CachedCallback;
import com.gardavio.peiniwan.module.MainActivity;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.GiftConverter;
import com.stone.myapplication.interfaces.LoadingDialog;
import com.stone.myapplication.interfaces.PreferenceUtil;
import com.stone.myapplication.interfaces.UserResponse;

import de.greenrobot.event.EventBus;

class RegisterCompleteLoginCallback extends CachedCallback<UserResponse<com.stone.myapplication.interfaces.UserProfile>> {

    final RegisterCompleteActivity activity;
    final LoadingDialog dialog;

    RegisterCompleteLoginCallback(RegisterCompleteActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(UserResponse<com.stone.myapplication.interfaces.UserProfile> response, boolean fromCache) {
        super.onSuccess(response, fromCache);
        // The dialog is closed before the result is checked, so the later dismiss calls in
        // ChatLoginSuccessRunnable and ChatLoginErrorRunnable act on a dialog that is already
        // closed.
        dialog.dismiss();
        if (response.errcode == 0) {
            PreferenceUtil.put("current_login_user_id", response.user.id);
            //构造数据库access-layer对象
            UserDao dao = App.getInstance().getSessionForUser(response.user.id).getUserDao();
            UserProfile entity = GiftConverter.convertUserProfile(dao.queryBuilder().where(UserDao.Properties.Id.eq(response.user.id)).unique(), response.user);
            App.getInstance().setCurrentUser(entity);
            entity.setNickname(activity.phone);
            entity.setAvatar(activity.password);
            entity.setCity(activity.thirdTypeId);
            entity.setHometown(activity.thirdOpenId);
            // The user is marked online at once, unlike LoginCallback, which waits for the chat
            // login.
            entity.setOnline(true);
            dao.insertOrReplace(entity);
            // 登陆环信聊天服务器
            String username = entity.getBirthday();
            String password = entity.getOccupation();
            EMChatManager.getInstance().login(username, password, new ChatLoginCallback(this));
            // 跳转
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            // The event carries MainActivity.class as the screen to keep while others are closed.
            EventBus.getDefault().post(new AppEvent(AppEvent.MAIN_THREAD, AppEvent.EVENT_PUBLIC_CLOSE_ALL_EXCEPT, MainActivity.class));
        } else {
            BaseUtil.showToast(response.errmsg);
        }
    }

    @Override
    public void onFailure(ApiRequest request, Exception error) {
        super.onFailure(request, error);
        // On a transport failure only the dialog is closed; no chat login or navigation happens.
        dialog.dismiss();
    }
}
