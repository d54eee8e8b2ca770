/*
 * Receives the Alipay result for DatePayInfoView. On success it posts events 3111 and 4670, then
 * finishes the activity hosting the view. Cancel and failure leave the screen open.
 */
package com.gardavio.peiniwan.module.date;

import com.gardavio.peiniwan.AppEvent;
import com.gardavio.peiniwan.BaseActivity;
import com.stone.myapplication.interfaces.AliPayCallback;
import de.greenrobot.event.EventBus;

class PayResultCallback implements AliPayCallback {
    final DatePayInfoView payInfoView;

    PayResultCallback (DatePayInfoView payInfoView) {
        this.payInfoView = payInfoView;
    }

    @Override
    public void onSuccess() {
        EventBus.getDefault().post(new AppEvent((byte) 1, 3111));
        EventBus.getDefault().post(new AppEvent((byte) 1, 4670));
        ((BaseActivity) payInfoView.getContext()).finish();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFailure() {

    }
}
