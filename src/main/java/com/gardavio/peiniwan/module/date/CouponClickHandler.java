/*
 * Opens the coupon chooser on the pay screen. It pushes a valid-only CouponView as a new page
 * under a title with a back button, and sends item taps to CouponChooseHandler.
 */
package com.gardavio.peiniwan.module.date;

import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.module.profile.CouponView;

class CouponClickHandler implements CouponClickListener {

    final DatePayActivity activity;

    CouponClickHandler (DatePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCouponClick () {
        // Each tap creates a fresh CouponView and overwrites profileCard.
        activity.profileCard = new CouponView(activity);
        activity.profileCard.setValidMode(true);
        activity.titleLayout.pushContentReversed(activity.createBackButton(), activity.getString(R.string.date_pay_use_coupon), null, true);
        activity.pagerLayout.push(activity.profileCard);
        activity.profileCard.setOnItemClickListener(new CouponChooseHandler(this));
    }
}
