/*
 * Handles the reply to finishing an order. On errcode 0 it dismisses the user card dialog and
 * posts event 4666 with a BookingDetail holding the order id and the status at index 9 of
 * date_status. It then finishes the activity. Otherwise it shows the server message. The loading
 * dialog closes in every outcome.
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

class FinishOrderCallback extends CachedCallback<BaseResponse> {

    final DateInfoActivity activity;
    final LoadingDialog loadingDialog;

    FinishOrderCallback (DateInfoActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onSuccess (BaseResponse response, boolean isCache) {
        super.onSuccess(response, isCache);
        loadingDialog.dismiss();
        if (response.errcode == 0) {
            // userCardDialog must be non-null whenever this request is sent, or this call throws.
            activity.userCardDialog.dismiss();
            BookingDetail bookingDetail = new BookingDetail();
            bookingDetail.id = activity.dateInfo.id;
            bookingDetail.status = App.getInstance().getResources().getStringArray(R.array.date_status)[9];
            // Same event code as CancelOrderCallback; only the status index differs, 9 here
            // against 8 there.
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
