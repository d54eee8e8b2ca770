/*
 * On click, hides the keyboard first, then submits only if validateFeedback(true) passes, so a
 * failed check shows its hint toast and sends nothing.
 */
package com.gardavio.peiniwan.module.set;

import android.view.View;

import com.stone.myapplication.interfaces.BaseUtil;

class FeedbackSubmitClickListener implements View.OnClickListener {
        final SetFeedbackActivity activity;

        FeedbackSubmitClickListener(SetFeedbackActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            BaseUtil.hideKeyboard(activity);

            if (activity.validateFeedback(true)) {
                activity.submitFeedback();
            }
        }
    }
