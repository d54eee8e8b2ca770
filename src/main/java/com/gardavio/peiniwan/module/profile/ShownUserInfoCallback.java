/*
 * First step of loading a profile. On success it merges the reply into the activity's user, stores
 * the result in the local user table, binds the header and then starts the photo list request. On
 * failure it binds everything from the activity's cached user and photos, so the screen still
 * shows the earlier data. An error code only shows a toast.
 */
package com.gardavio.peiniwan.module.profile;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.database.UserDao;
import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.DataResponse;
import com.stone.myapplication.interfaces.GiftConverter;
import com.stone.myapplication.interfaces.UserProfile;

/**
 * 用户基本信息
 */
class ShownUserInfoCallback extends CachedCallback<DataResponse<UserProfile>> {

    final ProfileInfoActivity activity;

    ShownUserInfoCallback(ProfileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DataResponse<UserProfile> response, boolean fromCache) {
        super.onSuccess(response, fromCache);

        if (response.errcode == 0) {
            // 缓存记录
            UserDao userDao = App.getInstance().getCurrentSession().getUserDao();
            // convertUserProfile receives the existing user, and its result replaces activity.user
            // before it is saved and bound.
            activity.user = GiftConverter.convertUserProfile(activity.user, response.data);
            userDao.insertOrReplace(activity.user);
            // bind data
            activity.adapter.setHeadInfo(activity.user);

            activity.loadPhotoList();
        } else {
            BaseUtil.showToast(response.errmsg);
        }
    }

    @Override
    public void onFailure(ApiRequest request, Exception e) {
        // 显示缓冲
        activity.adapter.setHeadInfo(activity.user);
        activity.adapter.setPhotos(activity.photos);
        activity.adapter.setBaseInfo(activity.user);
        activity.adapter.setTagInfo(activity.user);
    }
}
