/*
 * Handles the server reply after a new password is submitted on the set-password screen. On
 * errcode 0 it saves the returned user id to preferences and merges the returned profile into the
 * local row. It stores that row as the current user, offline, then posts app event 1100 on the
 * main thread and closes the screen. Any other code shows the server's message. No chat login
 * happens here, and there is no dialog to close.
 */
package com.gardavio.peiniwan.module.login;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.database.UserDao;
import com.gardavio.peiniwan.database.UserProfile;
import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.DataResponse;
import com.stone.myapplication.interfaces.GiftConverter;
import com.stone.myapplication.interfaces.PreferenceUtil;
import com.gardavio.peiniwan.AppEvent;

import de.greenrobot.event.EventBus;

class RegisterSetPwdCallback extends CachedCallback<DataResponse<com.stone.myapplication.interfaces.UserProfile>> {

    final RegisterSetPwdActivity activity;
    final String phone;
    final String password;

    RegisterSetPwdCallback(RegisterSetPwdActivity activity, String phone, String password) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onSuccess(DataResponse<com.stone.myapplication.interfaces.UserProfile> response, boolean fromCache) {
        super.onSuccess(response, fromCache);
        if (response.errcode == 0) {
            PreferenceUtil.put("current_login_user_id", response.data.id);
            //构造数据库access-layer对象
            UserDao dao = App.getInstance().getSessionForUser(response.data.id).getUserDao();
            UserProfile entity = GiftConverter.convertUserProfile(dao.queryBuilder().where(UserDao.Properties.Id.eq(response.data.id)).unique(), response.data);
            entity.setNickname(phone);
            entity.setAvatar(password);
            // The user is left offline because this flow performs no chat login.
            entity.setOnline(false);
            App.getInstance().setCurrentUser(entity);
            dao.insertOrReplace(entity);
            EventBus.getDefault().post(new AppEvent(AppEvent.MAIN_THREAD, 1100));
            // 关闭本页
            activity.finish();
        } else {
            BaseUtil.showToast(response.errmsg);
        }
    }
}
