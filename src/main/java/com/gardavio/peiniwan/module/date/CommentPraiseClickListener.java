/*
 * Forwards a tap on the praise control to the activity's sendPraise, passing the rated user's id
 * and then the signed-in user's id.
 */
package com.gardavio.peiniwan.module.date;

import android.view.View;

import com.gardavio.peiniwan.App;

class CommentPraiseClickListener implements View.OnClickListener {

    final DateCommentActivity activity;

    CommentPraiseClickListener(DateCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long targetId = activity.targetUser.id;
        long currentUserId = App.getInstance().getCurrentUser().getId();
        activity.sendPraise(targetId, currentUserId);
    }
}
