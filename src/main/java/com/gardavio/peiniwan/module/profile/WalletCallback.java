/*
 * Handles the wallet-amount response for ProfileView. On success the amount is written into the
 * current user's profile, saved, and shown through bindAccountValue. Errors are logged and
 * failures are ignored.
 */
package com.gardavio.peiniwan.module.profile;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.database.UserProfile;
import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.AmountResult;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.LogUtil;

class WalletCallback extends CachedCallback<AmountResult> {
    final ProfileView owner;

    WalletCallback(ProfileView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(AmountResult result, boolean terminal) {
        super.onSuccess(result, terminal);
        if (result.errcode == 0) {
            UserProfile userProfile = App.getInstance().getCurrentUser();
            // The amount is kept through setDistance, and update writes over the user's existing
            // row instead of inserting one, unlike the insertOrReplace calls in the other
            // callbacks.
            userProfile.setDistance(Float.valueOf(result.amount));
            App.getInstance().getCurrentSession().getUserDao().update(userProfile);
            owner.bindAccountValue();
        } else {
            LogUtil.error("MainProfileLayout requestWalletGet() /n" + result.errmsg);
        }
    }

    @Override
    public void onFailure(ApiRequest request, Exception e) {
    }
}
