package com.gardavio.peiniwan.module.date;

import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.AppEvent;
import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.BaseResponse;
import com.stone.myapplication.interfaces.BaseUtil;
import de.greenrobot.event.EventBus;

/**
 * Applies a successful praise toggle locally without fetching the count again from the server.
 */
class PraiseToggleCallback extends CachedCallback<BaseResponse> {

    final DateInfoActivity activity;

    PraiseToggleCallback(DateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response, boolean isCache) {
        super.onSuccess(response, isCache);
        if (response.errcode == 0) {
            // praised true means the user had already praised, so this toggle removes one praise;
            // otherwise it adds one.
            if (activity.praised) activity.otherUser.zan_count--;
            else activity.otherUser.zan_count++;
            activity.otherUser.is_zaned = !activity.praised;
            // Event 3011 carries the booking so other screens can refresh their praise display.
            EventBus.getDefault().post(new AppEvent(AppEvent.MAIN_THREAD, 3011, activity.dateBook));
            activity.praiseCountView.setText(activity.getString(R.string.date_praise_count, String.valueOf(activity.otherUser.zan_count)));
            // praised is flipped only after the count and event use the old value; flipping it
            // earlier would reverse the direction.
            activity.praised = !activity.praised;
            activity.praiseImage.setImageResource(activity.praised ? R.mipmap.common_praise_60_light : R.mipmap.common_praise_60_normal);
        } else {
            BaseUtil.showToast(response.errmsg);
        }
    }
}
