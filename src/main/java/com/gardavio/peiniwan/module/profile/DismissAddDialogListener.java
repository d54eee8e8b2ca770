/*
 * Cancel button of the coupon code dialog. It only closes CouponView's addDialog and does not
 * touch the input field.
 */
package com.gardavio.peiniwan.module.profile;

import android.content.DialogInterface;

//优惠券兑换码对话框取消事件监听器
class DismissAddDialogListener implements DialogInterface.OnClickListener {

    final CouponView owner;

    DismissAddDialogListener(CouponView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.addDialog.dismiss();
    }
}
