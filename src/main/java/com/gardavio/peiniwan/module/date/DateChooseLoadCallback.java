/*
 * Receives the booking summary loaded for the date choosing screen. Success and failure both end
 * the pull-to-refresh animation. On errcode 0 the summary goes to the screen's adapter; otherwise
 * the server message is shown as a toast.
 */
package com.gardavio.peiniwan.module.date;

import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.BookingSummary;
import com.stone.myapplication.interfaces.DataResponse;

class DateChooseLoadCallback extends CachedCallback<DataResponse<BookingSummary>> {
    final DateChooseActivity activity;

    DateChooseLoadCallback(DateChooseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(DataResponse<BookingSummary> api, boolean fromCache) {
        super.onSuccess(api, fromCache);

        // This runs before errcode is checked, so the spinner stops even on an error reply.
        activity.ptrFrame.refreshComplete();

        if (api.errcode == 0) {
            activity.adapter.setDateInfo(api.data);
        } else {
            BaseUtil.showToast(api.errmsg);
        }
    }

    @Override
    public void onFailure(ApiRequest request, Exception ex) {
        super.onFailure(request, ex);

        activity.ptrFrame.refreshComplete();
    }
}
