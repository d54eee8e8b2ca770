/*
 * Handles the user-info response for ProfileView. On success it builds a profile from the current
 * user and the server data, makes that the app's current user, saves it, and rebinds the head
 * image and integrity display. Errors are logged and failures are ignored.
 */
package com.gardavio.peiniwan.module.profile;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.database.UserDao;
import com.gardavio.peiniwan.database.UserProfile;
import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.DataResponse;
import com.stone.myapplication.interfaces.GiftConverter;
import com.stone.myapplication.interfaces.LogUtil;

class UserInfoCallback extends CachedCallback<DataResponse<com.stone.myapplication.interfaces.UserProfile>> {
    final ProfileView owner;

    UserInfoCallback(ProfileView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(DataResponse<com.stone.myapplication.interfaces.UserProfile> result, boolean terminal) {
        super.onSuccess(result, terminal);
        if (result.errcode == 0) {
            UserDao userDao = App.getInstance().getCurrentSession().getUserDao();
            UserProfile convertResult = GiftConverter.convertUserProfile(App.getInstance().getCurrentUser(), result.data);
            // The new profile becomes the app's current user before it is saved and before
            // bindHeadAndIntegrity runs.
            App.getInstance().setCurrentUser(convertResult);
            userDao.insertOrReplace(convertResult);
            owner.bindHeadAndIntegrity();
        } else {
            LogUtil.error("MainProfileLayout requestUserInfo() /n" + result.errmsg);
        }
    }

    @Override
    public void onFailure(ApiRequest request, Exception e) {
    }
}
