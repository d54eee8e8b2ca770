/*
 * Hides the soft keyboard of the given SetFeedbackActivity whenever the view it is attached to is
 * clicked, and keeps no other state.
 */
package com.gardavio.peiniwan.module.set;

import android.view.View;

import com.stone.myapplication.interfaces.BaseUtil;

class FeedbackContainerClickListener implements View.OnClickListener {
        final SetFeedbackActivity activity;

        FeedbackContainerClickListener(SetFeedbackActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            BaseUtil.hideKeyboard(activity);
        }
    }
