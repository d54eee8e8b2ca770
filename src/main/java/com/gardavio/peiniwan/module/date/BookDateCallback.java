/*
 * Handles the server's reply to a booking sent from the date info screen. The loading dialog
 * closes on success and on failure. On errcode 0 the other user's profile is saved locally and the
 * close-by-class event for DateChooseActivity is posted on the main thread. The code then branches
 * on isself_pay: if true, the payment screen opens with the server's final total; if false, the
 * main button is relabelled and disabled.
 */
package com.gardavio.peiniwan.module.date;

import android.content.Intent;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.AppEvent;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.DataResponse;
import de.greenrobot.event.EventBus;
import com.stone.myapplication.interfaces.GiftConverter;
import com.stone.myapplication.interfaces.LoadingDialog;
import com.stone.myapplication.interfaces.OrderTotal;

class BookDateCallback extends CachedCallback<DataResponse<OrderTotal>> {

    final DateInfoActivity activity;
    final LoadingDialog loadingDialog;

    BookDateCallback(DateInfoActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onSuccess(DataResponse<OrderTotal> response, boolean isCache) {
        super.onSuccess(response, isCache);
        loadingDialog.dismiss();
        if (response.errcode == 0) {
            // Writes the other user's converted profile into the session's user table, replacing
            // any row with the same key.
            App.getInstance().getCurrentSession().getUserDao().insertOrReplace(GiftConverter.convertUserProfile(null, activity.otherUser));
            EventBus.getDefault().post(new AppEvent(AppEvent.MAIN_THREAD, AppEvent.EVENT_PUBLIC_CLOSE_BY_CLASS, DateChooseActivity.class));
            // The payment screen gets the server's final_total here, whereas
            // DateActionClickListener passes the booking's unit_price.
            float price = response.data.final_total;
            if (activity.dateInfo.isself_pay) {
                Intent payIntent = new Intent(activity, DatePayActivity.class);
                payIntent.putExtra("extra_date_pay_oid", activity.dateInfo.id);
                payIntent.putExtra("extra_date_pay_price", price);
                payIntent.putExtra("extra_date_pay_bookid", activity.dateBook.id);
                activity.startActivity(payIntent);
            } else {
                activity.upButton.setText(R.string.date_beautiful_future_1);
                activity.upButton.setEnabled(false);
            }
        } else {
            // With a non-zero errcode only the server message is shown, and no local state or
            // screen changes.
            BaseUtil.showToast(response.errmsg);
        }
    }

    @Override
    public void onFailure(ApiRequest request, Exception e) {
        super.onFailure(request, e);
        // The base class sees the failure first; after that only the dialog is closed.
        loadingDialog.dismiss();
    }
}
