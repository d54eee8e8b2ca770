/*
 * Callback that receives the coupon of the row tapped in CouponAdapter.
 */
package com.gardavio.peiniwan.module.profile;

import com.gardavio.peiniwan.database.Coupon;

public interface CouponClickListener {
    void onCouponClick(Coupon coupon);
}
