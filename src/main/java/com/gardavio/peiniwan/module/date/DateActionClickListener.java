/*
 * Routes taps on the date info screen's main button by comparing the order status with entries of
 * the activity's statusNames. Matching statuses either call the activity's booking method or start
 * DatePayActivity with the order id, unit price and booking id. A third group caches the other
 * user's profile and opens a chat screen. Any other status does nothing.
 */
package com.gardavio.peiniwan.module.date;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.database.UserProfile;
import com.stone.myapplication.interfaces.GiftConverter;
import com.stone.myapplication.interfaces.LogUtil;

/**
 * Chooses the action for the main button from the order status: index 0 selects the booker, 2
 * opens payment, 3, 10 and 8 open chat.
 */
class DateActionClickListener implements View.OnClickListener {

    final DateInfoActivity activity;
    DateActionClickListener(DateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.equals treats a single null as unequal, so a null status matches no branch
        // unless the array entry is also null.
        if (TextUtils.equals(activity.dateInfo.status, activity.statusNames[0])) {
            activity.bookDate();
        } else if (TextUtils.equals(activity.dateInfo.status, activity.statusNames[2])) {
            //待付款,进入付款界面
            Intent payIntent = new Intent(activity, DatePayActivity.class);
            payIntent.putExtra("extra_date_pay_oid", activity.dateInfo.id);
            payIntent.putExtra("extra_date_pay_price", activity.dateBook.unit_price);
            payIntent.putExtra("extra_date_pay_bookid", activity.dateBook.id);
            activity.startActivity(payIntent);
        } else if (TextUtils.equals(activity.dateInfo.status, activity.statusNames[3])
                || TextUtils.equals(activity.dateInfo.status, activity.statusNames[10])
                || TextUtils.equals(activity.dateInfo.status, activity.statusNames[8])) {
            // These lines only write diagnostics to the error log and change no state.
            LogUtil.error("DateInfo isself_pay:" + activity.dateInfo.isself_pay);
                LogUtil.error("DateInfo 登录者:" + App.getInstance().getCurrentUser().getNickname() + "(" + App.getInstance().getCurrentUser().getId() + ")");
                LogUtil.error("DateInfo 订单发布者:" + activity.dateInfo.user.nickname+"("+activity.dateInfo.user.id+")");
                LogUtil.error("DateInfo book:" + activity.dateBook.user.nickname+"("+activity.dateBook.user.id+")");
                //进入聊天
                UserProfile profile = GiftConverter.convertUserProfile(null, activity.otherUser);
                App.getInstance().getCurrentSession().getUserDao().insertOrReplace(profile);
                // The chat target's id and name come from getBirthday and getHobbies of the
                // converted profile, and go out as the userId and nickname extras.
                String remoteId = profile.getBirthday();//userId
                String remoteName = profile.getHobbies();//nickname
                Intent intent = new Intent(v.getContext(), EaseChatActivity.class);
                intent.putExtra("userId", remoteId);
                intent.putExtra("nickname", remoteName);
                v.getContext().startActivity(intent);
        }

    }
}
