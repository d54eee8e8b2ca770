/*
 * Handles a tap on the wanted control. It sends a collect request for the shown user on behalf of
 * the current user, tagged with the activity's simpleName, and routes the result to
 * WantedResultCallback.
 */
package com.gardavio.peiniwan.module.square;

import android.view.View;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.BaseActivity;
import com.stone.myapplication.interfaces.SquareApi;
import com.stone.myapplication.interfaces.UserProfile;

class WantedClickListener implements View.OnClickListener {

    final UserInfoDialog dialog;
    final UserProfile user;

    WantedClickListener(UserInfoDialog d, UserProfile u) {
        dialog = d;
        user = u;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's context must be a BaseActivity, otherwise this cast throws
        // ClassCastException.
        BaseActivity activity = (BaseActivity) v.getContext();
        SquareApi.collectUser(activity.simpleName,
                App.getInstance().getCurrentUser().getId(),
                user.id, new WantedResultCallback(this));
    }
}
