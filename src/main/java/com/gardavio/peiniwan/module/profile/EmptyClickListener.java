/*
 * Click handler for the coupon screen whose onClick body is empty, so any click it receives
 * changes nothing.
 */
package com.gardavio.peiniwan.module.profile;

import android.view.View;

//优惠券空事件监听器
class EmptyClickListener implements View.OnClickListener {

    final CouponView owner;

    EmptyClickListener(CouponView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
