/*
 * Handles the reply to a change-password request from SetEditPasswordActivity and closes the
 * loading dialog after both success and failure. On errcode 0 it stores the new password on the
 * current user through setAvatar and saves that profile in the user's session UserDao. It then
 * starts LoginActivity and posts an event naming LoginActivity as the screen to keep. Any other
 * errcode shows the reply's errmsg as a toast.
 */
package com.gardavio.peiniwan.module.set;

import android.content.Intent;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.AppEvent;
import com.gardavio.peiniwan.database.UserDao;
import com.gardavio.peiniwan.database.UserProfile;
import com.gardavio.peiniwan.frame.CachedCallback;
import com.gardavio.peiniwan.module.login.LoginActivity;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.BaseResponse;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.LoadingDialog;

import de.greenrobot.event.EventBus;

class PasswordChangeCallback extends CachedCallback<BaseResponse> {
        final SetEditPasswordActivity activity;
        final LoadingDialog dialog;
        final String password;

        PasswordChangeCallback(SetEditPasswordActivity activity, LoadingDialog dialog, String password) {
            this.activity = activity;
            this.dialog = dialog;
            this.password = password;
        }

        @Override
        public void onSuccess(BaseResponse object, boolean fromCache) {
            super.onSuccess(object, fromCache);
            // The dialog is closed before errcode is checked, so it is gone whichever branch runs.
            dialog.dismiss();

            if (object.errcode == 0) {
                UserProfile userProfile = App.getInstance().getCurrentUser();
                // The DAO comes from the session for this user's id, not from the current session.
                UserDao userDao = App.getInstance().getSessionForUser(userProfile.getId()).getUserDao();
                userProfile.setAvatar(password);
                // insertOrReplace writes the whole profile object back, replacing the stored row
                // that has the same key.
                userDao.insertOrReplace(userProfile);

                Intent intent = new Intent(activity, LoginActivity.class);
                // LoginActivity is started before the close event is posted, and the event names
                // LoginActivity as the exception to the closing.
                activity.startActivity(intent);

                EventBus.getDefault().post(new AppEvent(AppEvent.MAIN_THREAD, AppEvent.EVENT_PUBLIC_CLOSE_ALL_EXCEPT, LoginActivity.class));
            } else {
                BaseUtil.showToast(object.errmsg);
            }
        }

        @Override
        public void onFailure(ApiRequest request, Exception e) {
            super.onFailure(request, e);
            dialog.dismiss();
        }
    }
