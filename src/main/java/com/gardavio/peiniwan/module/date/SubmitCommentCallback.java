/*
 * Ends a comment submission. The loading dialog is dismissed on both success and failure. On
 * errcode 0 the callback posts event 4650 with a BookingDetail that gives the date the status at
 * index 5 of R.array.date_status, then closes the activity. A nonzero errcode shows the server's
 * message and leaves the activity open.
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
import com.stone.myapplication.interfaces.LoadingDialog;
import de.greenrobot.event.EventBus;

class SubmitCommentCallback extends CachedCallback<BaseResponse> {

    final LoadingDialog loadingDialog;

    final DateCommentActivity activity;

    SubmitCommentCallback(DateCommentActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onSuccess(BaseResponse response, boolean cached) {
        super.onSuccess(response, cached);
        loadingDialog.dismiss();
        if (response.errcode == 0) {
            // announce the new status of this date
            BookingDetail bookingDetail = new BookingDetail();
            bookingDetail.id = activity.dateInfo.id;
            // Index 5 requires R.array.date_status to have at least six entries.
            bookingDetail.status = App.getInstance().getResources().getStringArray(R.array.date_status)[5];
            EventBus.getDefault().post(new AppEvent(AppEvent.MAIN_THREAD, 4650, bookingDetail));
            activity.finish();
        }
        else {
            BaseUtil.showToast(response.errmsg);
        }
    }

    @Override
    public void onFailure(ApiRequest request, Exception e) {
        // The base failure handling runs first, and the dialog is then dismissed so it does not
        // stay on screen after a failed request.
        super.onFailure(request, e);
        loadingDialog.dismiss();
    }
}
