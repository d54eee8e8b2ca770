/*
 * Handles the order-count response for ProfileView: when the error code is zero it passes the
 * returned count to bindEventCount, and otherwise it logs the server message; a failed request
 * changes nothing.
 */
package com.gardavio.peiniwan.module.profile;

import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.CountResult;
import com.stone.myapplication.interfaces.DataResponse;
import com.stone.myapplication.interfaces.LogUtil;

class OrderCountCallback extends CachedCallback<DataResponse<CountResult>> {
    final ProfileView owner;

    OrderCountCallback(ProfileView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(DataResponse<CountResult> result, boolean terminal) {
        super.onSuccess(result, terminal);
        if (result.errcode == 0) {
            // Unlike the coupon, photo and user callbacks, this one stores nothing and hands the
            // count straight to the view.
            owner.bindEventCount(result.data.count);
        } else {
            LogUtil.error("MainProfileLayout requestOrderGetRecentOrder() /n" + result.errmsg);
        }
    }

    @Override
    public void onFailure(ApiRequest request, Exception e) {
    }
}
