/*
 * Handles the identity-check response for ProfileView. On success it reads the current user's
 * stored ValidInfo row, builds an updated row from it and the returned PhotoVerification, inserts
 * or replaces that row, and then calls bindCertification. Errors are logged and failures are
 * ignored.
 */
package com.gardavio.peiniwan.module.profile;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.database.ValidInfo;
import com.gardavio.peiniwan.database.ValidInfoDao;
import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.DataResponse;
import com.stone.myapplication.interfaces.GiftConverter;
import com.stone.myapplication.interfaces.LogUtil;
import com.stone.myapplication.interfaces.PhotoVerification;

class ValidInfoCallback extends CachedCallback<DataResponse<PhotoVerification>> {
    final ProfileView owner;

    ValidInfoCallback(ProfileView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(DataResponse<PhotoVerification> result, boolean terminal) {
        super.onSuccess(result, terminal);
        if (result.errcode == 0) {
            ValidInfoDao validInfoDao = App.getInstance().getCurrentSession().getValidInfoDao();
            // unique() returns at most one row and gives null when none is stored yet; either
            // result goes to the converter as its starting point.
            ValidInfo saved = validInfoDao.queryBuilder().where(ValidInfoDao.Properties.userId.eq(App.getInstance().getCurrentUser().getId())).unique();
            validInfoDao.insertOrReplace(GiftConverter.convertValidInfo(saved, result.data, App.getInstance().getCurrentUser().getId().longValue()));
            owner.bindCertification();
        } else {
            LogUtil.error("MainProfileLayout requestUserValidInfo() /n" + result.errmsg);
        }
    }

    @Override
    public void onFailure(ApiRequest request, Exception e) {
    }
}
