/*
 * Click handler that asks the profile activity to follow the shown user on behalf of the signed-in
 * user, passing the shown user's id first.
 */
package com.gardavio.peiniwan.module.profile;

import android.view.View;

import com.gardavio.peiniwan.App;

class CollectClickListener implements View.OnClickListener {

    final ProfileInfoActivity activity;

    CollectClickListener(ProfileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.followUser(activity.shownUserId, App.getInstance().getCurrentUser().getId());
    }
}
