/*
 * On tap, sends a praise toggle for the other user by passing that user's id and the current
 * user's id to the activity's praise method.
 */
package com.gardavio.peiniwan.module.date;

import android.view.View;

import com.gardavio.peiniwan.App;

class PraiseClickListener implements View.OnClickListener {

    final DateInfoActivity activity;
    PraiseClickListener(DateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick (View v) {
        long targetId = activity.otherUser.id;
        long currentUserId = App.getInstance().getCurrentUser().getId().longValue();
        activity.praise(targetId, currentUserId);
    }
}
