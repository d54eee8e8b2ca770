/*
 * Click handler for the coupon page's "add" title text; it opens the add dialog of the CouponView
 * it was constructed with.
 */
package com.gardavio.peiniwan.module;

import android.view.View;

import com.gardavio.peiniwan.module.profile.CouponView;

class CouponAddClickListener implements View.OnClickListener {
    final CouponView couponView;
    final ProfileMenuListener menuListener;

    CouponAddClickListener(ProfileMenuListener menuListener, CouponView couponView) {
        this.menuListener = menuListener;
        this.couponView = couponView;
    }

    @Override
    public void onClick(View v) {
        couponView.showAddDialog();
    }
}
