/*
 * Finish-button handler that runs the activity's full input check with toasts, and opens the sex
 * confirmation dialog only when every field passes.
 */
package com.gardavio.peiniwan.module.login;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final RegisterCompleteActivity activity;

    FinishClickListener(RegisterCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInputs(true)) {
            activity.showSexConfirmDialog();
        }
    }
}
