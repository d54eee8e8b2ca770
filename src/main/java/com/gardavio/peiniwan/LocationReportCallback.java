/*
 * Handles the response to the location upload sent by LocationReportListener. A success goes
 * unchanged, with its fromCache flag, to the CachedCallback base handling. A failure leads to no
 * action.
 */
package com.gardavio.peiniwan;

import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.BaseResponse;

class LocationReportCallback extends CachedCallback<BaseResponse> {

    final LocationReportListener reportListener;

    LocationReportCallback(LocationReportListener reportListener) {
        this.reportListener = reportListener;
    }

    @Override
    public void onSuccess(BaseResponse res, boolean fromCache) {
        super.onSuccess(res, fromCache);
    }

    @Override
    public void onFailure(ApiRequest request, Exception exception) {
    }
}
