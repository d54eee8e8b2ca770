/*
 * Checks the comment field before sending. Empty text shows a hint toast and sends nothing, while
 * any other text calls the activity's submitComment. TextUtils.isEmpty checks only length, so text
 * made of spaces still counts as non-empty.
 */
package com.gardavio.peiniwan.module.date;

import android.text.TextUtils;
import android.view.View;

import com.gardavio.peiniwan.R;
import com.stone.myapplication.interfaces.BaseUtil;

class SendCommentListener implements View.OnClickListener {

    final DateCommentActivity activity;

    SendCommentListener(DateCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.commentEdit.getText().toString())) {
            BaseUtil.showToastResId(R.string.date_comment_comment_tips);
        }
        else {
            activity.submitComment();
        }
    }
}
