/*
 * Handles the reply to the update check. An errcode equal to TokenApi.versionCode opens the
 * upgrade dialog, using errmsg as the title and the data's description, url and compat flag. Any
 * other non-zero errcode is shown as a toast. A zero errcode or a failed request shows nothing.
 */
package com.gardavio.peiniwan.module;

import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.DataResponse;
import com.stone.myapplication.interfaces.LinkInfo;
import com.stone.myapplication.interfaces.TokenApi;

class UpgradeCheckCallback extends CachedCallback<DataResponse<LinkInfo>> {
    final MainActivity activity;

    UpgradeCheckCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DataResponse<LinkInfo> response, boolean cached) {
        // The base-class handling runs before the reply is inspected.
        super.onSuccess(response, cached);
        // response.data is read only in this branch, so replies in the other branches may come
        // without data.
        if (response.errcode == TokenApi.versionCode) { //新版本
            activity.showUpgradeDialog(response.errmsg, response.data.description, response.data.url, response.data.compat);
        } else if (response.errcode != 0) {
            BaseUtil.showToast(response.errmsg);
        }
    }

    @Override
    public void onFailure(ApiRequest failedReq, Exception e) {
        //ignore
    }
}
