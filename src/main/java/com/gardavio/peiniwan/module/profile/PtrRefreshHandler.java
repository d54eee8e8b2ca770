/*
 * Connects CouponView's pull-to-refresh frame to coupon loading. Starting a refresh reloads the
 * current user's coupons in the view's current validMode.
 */
package com.gardavio.peiniwan.module.profile;

import android.view.View;

import com.gardavio.peiniwan.App;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

//下拉刷新事件事件监听器(刷新优惠券)
class PtrRefreshHandler implements PtrHandler {

    final CouponView owner;

    PtrRefreshHandler(CouponView owner) {
        this.owner = owner;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks owner.recyclerView instead of the content argument, so a pull starts only when
        // the coupon list can be pulled down.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, owner.recyclerView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        long currentId = App.getInstance().getCurrentUser().getId();
        owner.loadCoupons(currentId, owner.validMode);
    }
}
