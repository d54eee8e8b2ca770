/*
 * Result handler for a feedback submission: it closes the loading dialog on every outcome, and on
 * a zero errcode shows a success toast and finishes the feedback activity 1.6 seconds later.
 */
package com.gardavio.peiniwan.module.set;

import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.BaseResponse;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.LoadingDialog;

class FeedbackCallback extends CachedCallback<BaseResponse> {

    final SetFeedbackActivity activity;
    final LoadingDialog dialog;

    FeedbackCallback(SetFeedbackActivity a, LoadingDialog d) {
        activity = a;
        dialog = d;
    }

    @Override
    public void onSuccess(BaseResponse response, boolean fromCache) {
        super.onSuccess(response, fromCache);
        dialog.dismiss();

        // A non-zero errcode shows the server's errmsg and leaves the activity open.
        if (response.errcode == 0) {
            BaseUtil.showToastResId(R.string.set_feedback_success);
            // Posts through the submit button's message queue, so the activity finishes 1600 ms
            // after the success toast appears.
            activity.submitButton.postDelayed(new FeedbackFinisher(this), 1600);
        } else {
            BaseUtil.showToast(response.errmsg);
        }
    }

    @Override
    public void onFailure(ApiRequest apiRequest, Exception ex) {
        super.onFailure(apiRequest, ex);
        dialog.dismiss();
    }
}
