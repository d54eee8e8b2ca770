/*
 * Shows the praise control once the server reports whether the current user has already praised
 * the other user. On errcode 0 it stores that flag in the activity and picks the lit or normal
 * icon. It then enables the control and fades it in from transparent over one second. A non-zero
 * errcode only shows the server message, and a failed request leaves the control untouched.
 */
package com.gardavio.peiniwan.module.date;

import android.animation.ObjectAnimator;
import android.view.View;

import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.ZanResult;

class PraiseStatusCallback extends CachedCallback<ZanResult> {

    final DateInfoActivity activity;

    PraiseStatusCallback(DateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ZanResult response, boolean isCache) {
        super.onSuccess(response, isCache);
        if (response.errcode == 0) {
            // praised keeps the current state; the toggle callback uses it to decide which
            // direction to change the count.
            activity.praised = response.is_zaned;
            activity.praiseImage.setImageResource(response.is_zaned ? R.mipmap.common_praise_60_light : R.mipmap.common_praise_60_normal);
            activity.praiseLayout.setEnabled(true);
            activity.praiseLayout.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(activity.praiseLayout, "alpha", 0.f, 1.f);
            animator.setDuration(1000);
            animator.start();
        } else {
            BaseUtil.showToast(response.errmsg);
        }
    }

    @Override
    public void onFailure(ApiRequest request, Exception e) {

    }
}
