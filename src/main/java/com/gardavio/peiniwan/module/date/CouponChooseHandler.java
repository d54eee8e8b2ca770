/*
 * Handles a tap on a coupon in the pushed coupon list. A valid coupon is applied to the pay view
 * and the list page is left; an invalid one only shows a tip.
 */
package com.gardavio.peiniwan.module.date;

import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.database.Coupon;
import com.stone.myapplication.interfaces.BaseUtil;

class CouponChooseHandler implements com.gardavio.peiniwan.module.profile.CouponClickListener {
    final CouponClickHandler parent;

    CouponChooseHandler (CouponClickHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onCouponClick (Coupon coupon) {
        if (coupon.isValid()) {
            parent.activity.couponPager.setDataByNewCoupon(coupon);
            // The coupon is applied before going back, so the pay view already shows the new
            // total.
            parent.activity.onBackPressed();
        } else {
            BaseUtil.showToastResId(R.string.date_pay_use_coupon_error_valid_tips);
        }
    }
}
