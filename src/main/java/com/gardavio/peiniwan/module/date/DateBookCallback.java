/*
 * Handles the reply to a booking request for one list row. On success it always dismisses the
 * loading dialog. On errcode 0 it marks the row's date as booked, grows its count and avatar array
 * by one, stores the creator's profile locally and redraws that row. Two specific error codes open
 * the adapter's shared error dialog, and any other code shows the server message as a toast. On
 * failure only the loading dialog is dismissed.
 */
package com.gardavio.peiniwan.module.date;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.database.UserProfile;
import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.GiftConverter;
import com.stone.myapplication.interfaces.LoadingDialog;
import com.stone.myapplication.interfaces.OrderBookResponse;

class DateBookCallback extends CachedCallback<OrderBookResponse> {
    final DateListAdapter adapter;
    final LoadingDialog loadingDialog;
    final DateItemHolder holder;

    DateBookCallback(DateListAdapter adapter, LoadingDialog loadingDialog, DateItemHolder holder) {
        super();
        this.adapter = adapter;
        this.loadingDialog = loadingDialog;
        this.holder = holder;
    }

    @Override
    public void onSuccess(OrderBookResponse response, boolean fromCache) {
        super.onSuccess(response, fromCache);
        loadingDialog.dismiss();

        if (response.errcode == 0) {
            holder.date.status = App.getInstance().getString(R.string.date_status_booked);
            // The count is raised before the array is sized, so a row with 2 bookers gets a 3-slot
            // array whose last index, 2, takes the current user's entry.
            holder.date.book_count++;

            // 当前用户的头像放在最后
            String[] originals = new String[holder.date.book_count];
            originals[holder.date.book_count - 1] = App.getInstance().getCurrentUser().getEducation();

            // 原有的头像放在前面
            if (holder.date.book_user_img != null && holder.date.book_user_img.length > 0) {
                for (int i = 0; i < holder.date.book_user_img.length; i++) {
                    originals[i] = holder.date.book_user_img[i];
                }
            }

            // 覆写头像列表
            holder.date.book_user_img = originals;

            // 保存约会发起人的信息
            UserProfile profile = GiftConverter.convertUserProfile(null, holder.date.CreatedUser);
            App.getInstance().getCurrentSession().getUserDao().insertOrReplace(profile);

            // The position recorded on the holder at bind time picks which row is rebound.
            adapter.notifyItemChanged(holder.position);

            BaseUtil.showToastResId(R.string.date_future_come_true);
        } else if (response.errcode == 50611 || response.errcode == 50612) {
            adapter.showErrorDialog(holder.itemView.getContext(), response.errmsg);
        } else {
            BaseUtil.showToast(response.errmsg);
        }
    }

    @Override
    public void onFailure(ApiRequest request, Exception ex) {
        super.onFailure(request, ex);

        loadingDialog.dismiss();
    }
}
