/*
 * Handles the reply to a coupon redeem request and closes the loading dialog on every path. On
 * success it stores the new coupon, adds it to CouponView's list and posts an AppEvent on the
 * default EventBus. A server error only shows its message.
 */
package com.gardavio.peiniwan.module.profile;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.AppEvent;
import com.gardavio.peiniwan.database.Coupon;
import com.gardavio.peiniwan.database.CouponDao;
import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.CouponInfo;
import com.stone.myapplication.interfaces.DataResponse;
import de.greenrobot.event.EventBus;
import com.stone.myapplication.interfaces.GiftConverter;
import com.stone.myapplication.interfaces.LoadingDialog;

class CouponSaveCallback extends CachedCallback<DataResponse<CouponInfo>> {

    final CouponView owner;
    final LoadingDialog progressDialog;

    CouponSaveCallback(CouponView owner, LoadingDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(DataResponse<CouponInfo> response, boolean isLoadFromCache) {
        super.onSuccess(response, isLoadFromCache);
        // Dismissed before errcode is checked, so the loading indicator goes away whether or not
        // the server accepted the code.
        progressDialog.dismiss();
        if (response.errcode == 0) {
            //保存优惠券
            CouponDao dao = App.getInstance().getCurrentSession().getCouponDao();
            long currentId = App.getInstance().getCurrentUser().getId();
            // A null first argument is passed to GiftConverter.convertCoupon, and the coupon is tied to
            // the current user's id.
            Coupon coupon = GiftConverter.convertCoupon(null, response.data, currentId);
            // Uses a plain insertInTx here, not the insert-or-replace used when the whole list is
            // refreshed.
            dao.insertInTx(coupon);
            // The adapter gets the same Coupon object that was stored. The AppEvent posted next
            // lets subscribers elsewhere react to the new coupon.
            owner.adapter.addCoupon(coupon);
            //发送更新事件
            EventBus.getDefault().post(new AppEvent((byte) 1, 4670));
        } else {
            BaseUtil.showToast(response.errmsg);
        }
    }

    @Override
    public void onFailure(ApiRequest request, Exception error) {
        super.onFailure(request, error);
        progressDialog.dismiss();
    }
}
