/*
 * Callback with no arguments, fired when the pay view's coupon row is tapped.
 */
package com.gardavio.peiniwan.module.date;

public interface CouponClickListener {
    void onCouponClick();
}
