/*
 * Handles the confirm button of the coupon code dialog. It checks the typed code's length, and if
 * that passes it closes CouponView's addDialog and asks CouponView to redeem the spaced-out code
 * for the current user.
 */
package com.gardavio.peiniwan.module.profile;

import android.content.DialogInterface;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.widget.InputEditLayout;
import com.stone.myapplication.interfaces.BaseUtil;

//优惠券兑换码对话框确认事件监听器
class CouponCodeConfirmListener implements DialogInterface.OnClickListener {

    final CouponView owner;
    final InputEditLayout codeInput;

    CouponCodeConfirmListener(CouponView owner, InputEditLayout codeInput) {
        this.owner = owner;
        this.codeInput = codeInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String code = codeInput.getText().toString();
        //验证优惠券兑换码
        if (code.length() != 13) {
            // Any length other than 13 shows an error toast, clears the field and returns before
            // anything is sent.
            BaseUtil.showToastResId(R.string.validate_main_profile_coupon_error_code);
            codeInput.setText("");
            return;
        }
        owner.addDialog.dismiss();
        // Splits the code into groups of 4, 4 and 5 characters, so "ABCDEFGHIJKLM" becomes "ABCD
        // EFGH IJKLM".
        code = code.substring(0, 4) + " " + code.substring(4, 8) + " " + code.substring(8);
        long currentId = App.getInstance().getCurrentUser().getId();
        owner.addCoupon(currentId, code);
        codeInput.setText("");
    }
}
