/*
 * Applies a confirmed praise toggle. On errcode 0 it moves the target user's praise count in the
 * direction given by the current praised flag, then posts event 3011 with the activity's booking.
 * It then refreshes the count text and flips both the flag and the icon.
 */
package com.gardavio.peiniwan.module.date;

import com.gardavio.peiniwan.AppEvent;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.BaseResponse;
import com.stone.myapplication.interfaces.BaseUtil;
import de.greenrobot.event.EventBus;

class CommentPraiseToggleCallback extends CachedCallback<BaseResponse> {

    final DateCommentActivity activity;

    CommentPraiseToggleCallback(DateCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response, boolean cached) {
        super.onSuccess(response, cached);
        if (response.errcode == 0) {
            // The count changes before the flag flips, so praised still holds the state before
            // this toggle: true removes one praise and false adds one.
            if (activity.praised) {
                activity.targetUser.zan_count--;
            }
            else {
                activity.targetUser.zan_count++;
            }
            EventBus.getDefault().post(new AppEvent(AppEvent.MAIN_THREAD, 3011, activity.booking));
            activity.praiseValueView.setText(activity.getString(R.string.date_praise_count, String.valueOf(activity.targetUser.zan_count)));
            activity.praised = !activity.praised;
            activity.praiseImage.setImageResource(activity.praised ? R.mipmap.common_praise_60_light : R.mipmap.common_praise_60_normal);
        }
        else {
            BaseUtil.showToast(response.errmsg);
        }
    }
}
