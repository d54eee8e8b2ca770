/*
 * Receives the server's answer on whether the current user has already praised the target. On
 * errcode 0 it stores that flag in the activity, shows the matching icon, and enables and fades in
 * the praise control. Otherwise it shows the server's message as a toast.
 */
package com.gardavio.peiniwan.module.date;

import android.animation.ObjectAnimator;
import android.view.View;

import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.ZanResult;

class CommentPraiseStatusCallback extends CachedCallback<ZanResult> {

    final DateCommentActivity activity;

    CommentPraiseStatusCallback(DateCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ZanResult response, boolean cached) {
        super.onSuccess(response, cached);
        if (response.errcode == 0) {
            // praised stores the server's flag, and CommentPraiseToggleCallback later
            // decides its direction from it.
            activity.praised = response.is_zaned;
            activity.praiseImage.setImageResource(response.is_zaned ? R.mipmap.common_praise_60_light : R.mipmap.common_praise_60_normal);
            activity.praiseLayout.setEnabled(true);
            activity.praiseLayout.setVisibility(View.VISIBLE);
            // Fades the praise layout from fully transparent to opaque over 1000 ms, so the
            // control appears only once its status is known.
            ObjectAnimator animator = ObjectAnimator.ofFloat(activity.praiseLayout, "alpha", 0f, 1f);
            animator.setDuration(1000);
            animator.start();
        }
        else {
            BaseUtil.showToast(response.errmsg);
        }
    }

    @Override
    public void onFailure(ApiRequest request, Exception e) {}
}
