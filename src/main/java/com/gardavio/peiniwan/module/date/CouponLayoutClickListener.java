/*
 * Forwards taps on the pay view's coupon row to its coupon listener.
 */
package com.gardavio.peiniwan.module.date;

import android.view.View;

class CouponLayoutClickListener implements View.OnClickListener {
    final DatePayInfoView payInfoView;

    CouponLayoutClickListener (DatePayInfoView payInfoView) {
        this.payInfoView = payInfoView;
    }

    @Override
    public void onClick (View v) {
        // Taps do nothing while no coupon is selected. That stays so when the coupon list came
        // back empty or failed.
        if (payInfoView.selectedCoupon == null) return;
        if (payInfoView.couponClickListener != null) payInfoView.couponClickListener.onCouponClick();
    }
}
