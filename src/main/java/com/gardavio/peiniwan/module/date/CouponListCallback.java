/*
 * Applies the user's coupon list to the pay view. On errcode 0 every coupon is converted and saved
 * in one transaction. The largest one is kept, and finalPrice is lowered by it and floored at
 * 0.01. Then the loading icon stops and the coupon row and pay button are enabled. A non-zero
 * errcode only shows the message, leaving the icon running and both controls disabled. On failure
 * the icon stops and the row is enabled, but the pay button stays disabled.
 */
package com.gardavio.peiniwan.module.date;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.database.CouponDao;
import com.gardavio.peiniwan.database.Coupon;
import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.CouponInfo;
import com.stone.myapplication.interfaces.DataResponse;
import com.stone.myapplication.interfaces.GiftConverter;

import java.util.ArrayList;
import java.util.List;

class CouponListCallback extends CachedCallback<DataResponse<List<CouponInfo>>> {

    final DatePayInfoView payInfoView;

    CouponListCallback (DatePayInfoView payInfoView) {
        this.payInfoView = payInfoView;
    }

    @Override
    public void onSuccess (DataResponse<List<CouponInfo>> response, boolean isCache) {
        super.onSuccess(response, isCache);
        if (response.errcode == 0) {
            CouponDao couponDao = App.getInstance().getCurrentSession().getCouponDao();
            List<Coupon> couponEntities = new ArrayList<>();
            for (CouponInfo couponInfo : response.data) {
                // Each coupon is tagged with the current user's id.
                Coupon couponEntity = GiftConverter.convertCoupon(null, couponInfo, App.getInstance().getCurrentUser().getId().longValue());
                couponEntities.add(couponEntity);
                // The comparison is strict, so on a tie the earlier coupon stays. Example: amounts
                // 5, 20, 20 keep the first 20.
                if (payInfoView.selectedCoupon == null || couponEntity.getAmount() > payInfoView.selectedCoupon.getAmount()) {
                    payInfoView.selectedCoupon = couponEntity;
                }
            }
            couponDao.insertOrReplaceInTx(couponEntities);
            ((AnimationDrawable) payInfoView.couponIcon.getBackground()).stop();
            payInfoView.couponIcon.setVisibility(View.GONE);
            payInfoView.couponLayout.setEnabled(true);
            // Dark text when a coupon was found, light grey when none was.
            payInfoView.couponText.setTextColor(payInfoView.selectedCoupon != null ? 0xFF525252 : 0xFFCACACA);
            // The amount is cut to an int for display, so 12.5 shows as 12.
            payInfoView.couponText.setText(payInfoView.selectedCoupon != null ?
                    App.getInstance().getString(R.string.coupon_value, String.valueOf((int) payInfoView.selectedCoupon.getAmount())) :
                    App.getInstance().getString(R.string.empty));
            // Subtracts from finalPrice as it stands when the reply arrives, not from price.
            // Example: finalPrice 30 with a best coupon of 20 gives 10.
            payInfoView.finalPrice = payInfoView.selectedCoupon != null ?
                    payInfoView.finalPrice - payInfoView.selectedCoupon.getAmount() :
                    payInfoView.finalPrice;
            // Same floor as in setDataByNewCoupon: a zero or negative total becomes 0.01.
            if (payInfoView.finalPrice <= 0.f) payInfoView.finalPrice = 0.01f;
            // Shows the float as String.valueOf renders it, for example 10.0 or 0.01.
            payInfoView.finalPriceText.setText(App.getInstance().getString(R.string.coupon_value, String.valueOf(payInfoView.finalPrice)));
            // Only a successful coupon reply enables payment.
            payInfoView.payButton.setEnabled(true);
        } else {
            BaseUtil.showToast(response.errmsg);
        }
    }

    @Override
    public void onFailure(ApiRequest request, Exception e) {
        super.onFailure(request, e);
        ((AnimationDrawable) payInfoView.couponIcon.getBackground()).stop();
        // No coupon is chosen on failure, yet the row is enabled; its taps stay ignored while
        // selectedCoupon is null.
        payInfoView.couponIcon.setVisibility(View.GONE);
        payInfoView.couponLayout.setEnabled(true);
    }
}
