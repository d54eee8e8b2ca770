/*
 * Handles the booking list requested by DateListView.loadOrders: it closes the refresh header,
 * then fills the adapter when errcode is 0 or shows errmsg as a toast otherwise.
 */
package com.gardavio.peiniwan.module.profile;

import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.BookingDetail;
import com.stone.myapplication.interfaces.DataResponse;

import java.util.List;

class OrdersCallback extends CachedCallback<DataResponse<List<BookingDetail>>> {

    final DateListView owner;

    OrdersCallback(DateListView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(DataResponse<List<BookingDetail>> response, boolean cached) {
        super.onSuccess(response, cached);
        // Runs on both success and failure, so the header closes whatever the request's outcome.
        owner.refreshLayout.refreshComplete();
        if (response.errcode == 0) {
            // A null data list leaves the current rows, because setDates ignores null.
            owner.adapter.setDates(response.data);
        } else {
            BaseUtil.showToast(response.errmsg);
        }
    }

    @Override
    public void onFailure(ApiRequest request, Exception e) {
        super.onFailure(request, e);
        // On failure the existing rows stay and no message is shown here.
        owner.refreshLayout.refreshComplete();
    }

}
