/*
 * Handles the coupon-list response for ProfileView. On success it converts each CouponInfo into a
 * Coupon for the current user, writes the batch in one transaction, and then has the profile view
 * rebind its coupon count. A non-zero error code is only logged, and a failed request changes
 * nothing.
 */
package com.gardavio.peiniwan.module.profile;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.database.Coupon;
import com.gardavio.peiniwan.database.CouponDao;
import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.CouponInfo;
import com.stone.myapplication.interfaces.DataResponse;
import com.stone.myapplication.interfaces.GiftConverter;
import com.stone.myapplication.interfaces.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class CouponCallback extends CachedCallback<DataResponse<List<CouponInfo>>> {
    final ProfileView owner;

    CouponCallback(ProfileView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(DataResponse<List<CouponInfo>> result, boolean terminal) {
        // The base CachedCallback handling runs before the error code is read.
        super.onSuccess(result, terminal);
        if (result.errcode == 0) {
            Object dataItem;
            CouponDao couponDao = App.getInstance().getCurrentSession().getCouponDao();
            List<Coupon> couponList = new ArrayList<Coupon>();
            // Each pass takes the next item in the body, and the loop's update clause then
            // converts that item and appends it, so the list ends with one Coupon per returned
            // item.
            for (Iterator iterator = result.data.iterator(); iterator.hasNext(); couponList.add(GiftConverter.convertCoupon(null, (CouponInfo) dataItem, App.getInstance().getCurrentUser().getId().longValue()))) {
                dataItem = iterator.next();
            }
            // The whole batch is stored before bindCouponCount runs; an empty body stores nothing
            // but still triggers the rebind.
            couponDao.insertOrReplaceInTx(couponList);
            owner.bindCouponCount();
        } else {
            LogUtil.error("MainProfileLayout requestCouponGet() /n" + result.errmsg);
        }
    }

    @Override
    public void onFailure(ApiRequest request, Exception e) {
    }
}
