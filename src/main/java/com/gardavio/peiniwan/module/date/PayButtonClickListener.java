/*
 * Calls the pay view's pay on each tap; the button is enabled only after a successful coupon
 * reply.
 */
package com.gardavio.peiniwan.module.date;

import android.view.View;

class PayButtonClickListener implements View.OnClickListener {
    final DatePayInfoView payInfoView;

    PayButtonClickListener (DatePayInfoView payInfoView) {
        this.payInfoView = payInfoView;
    }

    @Override
    public void onClick (View v) {
        payInfoView.pay();
    }
}
