/*
 * Applies a successful collect toggle by flipping the activity's collected flag and swapping the
 * icon to match. The reply's data is not read and the state is inverted locally. The flag
 * therefore stays in step with the server only if it matched before the request.
 */
package com.gardavio.peiniwan.module.profile;

import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.CollectStatusModel;
import com.stone.myapplication.interfaces.DataResponse;

class PraiseToggleCallback extends CachedCallback<DataResponse<CollectStatusModel>> {

    final ProfileInfoActivity activity;

    PraiseToggleCallback(ProfileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DataResponse<CollectStatusModel> response, boolean fromCache) {
        super.onSuccess(response, fromCache);

        if (response.errcode == 0) {
            // 收藏成功
            activity.collected = !activity.collected;
            activity.menuIcon.setImageResource(activity.collected ? R.mipmap.profile_praise_light : R.mipmap.profile_praise_normal);
        }
    }
}
