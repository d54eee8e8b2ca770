/*
 * Handles the coupon list response for CouponView. On success it stores every returned coupon for
 * the current user in the local database and hands the same list to the adapter. On either outcome
 * it ends the pull-to-refresh animation.
 */
package com.gardavio.peiniwan.module.profile;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.database.Coupon;
import com.gardavio.peiniwan.database.CouponDao;
import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.CouponInfo;
import com.stone.myapplication.interfaces.DataResponse;
import com.stone.myapplication.interfaces.GiftConverter;

import java.util.ArrayList;
import java.util.List;

class CouponListCallback extends CachedCallback<DataResponse<List<CouponInfo>>> {

    final CouponView owner;

    CouponListCallback(CouponView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(DataResponse<List<CouponInfo>> response, boolean isLoadFromCache) {
        super.onSuccess(response, isLoadFromCache);
        // Called before the errcode check, so the refresh indicator stops even when the server
        // reports an error.
        owner.ptrFrame.refreshComplete();
        if (response.errcode == 0) {
            //保存优惠券
            CouponDao dao = App.getInstance().getCurrentSession().getCouponDao();
            List<Coupon> coupons = new ArrayList<>();
            for (CouponInfo info : response.data) {
                long currentId = App.getInstance().getCurrentUser().getId();
                // Each CouponInfo becomes a new Coupon tied to the current user's id. An empty
                // data list inserts nothing and gives the adapter an empty list.
                coupons.add(GiftConverter.convertCoupon(null, info, currentId));
            }
            // Writes the whole batch in one transaction and replaces rows that already exist.
            dao.insertOrReplaceInTx(coupons);
            owner.adapter.setCoupons(coupons);
        } else {
            BaseUtil.showToast(response.errmsg);
        }
    }

    @Override
    public void onFailure(ApiRequest request, Exception error) {
        super.onFailure(request, error);
        owner.ptrFrame.refreshComplete();
    }
}
