/*
 * Handles the reply to creating a date order from the start screen. On errcode 0 it opens
 * DateChooseActivity with the new order id as extra_order_id and finishes the start screen.
 * Otherwise it shows the server message. The loading dialog closes on success and on failure.
 */
package com.gardavio.peiniwan.module.date;

import android.content.Intent;

import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.LoadingDialog;
import com.stone.myapplication.interfaces.OrderResponse;

class DateStartCallback extends CachedCallback<OrderResponse> {

    final DateStartActivity activity;
    final LoadingDialog loadingDialog;

    DateStartCallback (DateStartActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onSuccess(OrderResponse response, boolean isDataFromCache) {
        super.onSuccess(response, isDataFromCache);
        loadingDialog.dismiss();
        if (response.errcode == 0) {
            Intent intent = new Intent(activity, DateChooseActivity.class);
            intent.putExtra("extra_order_id", response.order.id);
            activity.startActivity(intent);
            // Finishing after startActivity takes the start screen off the back stack, so going
            // back from the chooser skips it.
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
