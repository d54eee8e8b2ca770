/*
 * Loads whether the current user has already collected the shown profile and reveals the menu icon
 * to match. On success it stores the flag in the activity, picks the lit or the normal icon,
 * enables and shows the icon, and fades it in from transparent over one second. Error codes and
 * failures leave the icon as it was.
 */
package com.gardavio.peiniwan.module.profile;

import android.animation.ObjectAnimator;
import android.view.View;

import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.CollectStatusModel;
import com.stone.myapplication.interfaces.DataResponse;

class PraiseStatusCallback extends CachedCallback<DataResponse<CollectStatusModel>> {

    final ProfileInfoActivity activity;

    PraiseStatusCallback(ProfileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DataResponse<CollectStatusModel> response, boolean fromCache) {
        super.onSuccess(response, fromCache);

        if (response.errcode == 0) {
            // response.data is read without a null check, so a success reply must carry data.
            activity.collected = response.data.is_collected;
            activity.menuIcon.setImageResource(activity.collected ? R.mipmap.profile_praise_light : R.mipmap.profile_praise_normal);
            activity.menuIcon.setEnabled(true);
            activity.menuIcon.setVisibility(View.VISIBLE);

            ObjectAnimator animator = ObjectAnimator.ofFloat(activity.menuIcon, "alpha", new float[] {0, 1});
            animator.setDuration(1000);
            animator.start();
        }
    }

    @Override
    public void onFailure(ApiRequest request, Exception e) {
    }
}
