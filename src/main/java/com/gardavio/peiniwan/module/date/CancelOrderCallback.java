/*
 * Handles the reply to cancelling an order from the date info screen. On errcode 0 it builds a
 * BookingDetail holding only the order id and the status string at index 8 of date_status. It
 * posts that as event 4666 on the main thread and finishes the activity. Otherwise it shows the
 * server message. The loading dialog is dismissed in every outcome.
 */
package com.gardavio.peiniwan.module.date;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.AppEvent;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.BaseResponse;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.BookingDetail;
import de.greenrobot.event.EventBus;
import com.stone.myapplication.interfaces.LoadingDialog;

class CancelOrderCallback extends CachedCallback<BaseResponse> {

    final DateInfoActivity activity;
    final LoadingDialog loadingDialog;

    CancelOrderCallback(DateInfoActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onSuccess (BaseResponse response, boolean isCache) {
        super.onSuccess(response, isCache);
        loadingDialog.dismiss();
        if (response.errcode == 0) {
            BookingDetail bookingDetail = new BookingDetail();
            bookingDetail.id = activity.dateInfo.id;
            // date_status must have at least nine entries, or this lookup throws
            // ArrayIndexOutOfBoundsException.
            bookingDetail.status = App.getInstance().getResources().getStringArray(R.array.date_status)[8];
            EventBus.getDefault().post(new AppEvent(AppEvent.MAIN_THREAD, 4666, bookingDetail));
            activity.finish();
        } else {
            BaseUtil.showToast(response.errmsg);
        }
    }

    @Override
    public void onFailure(ApiRequest request, Exception e) {
        super.onFailure(request, e);
        loadingDialog.dismiss();
    }
}
