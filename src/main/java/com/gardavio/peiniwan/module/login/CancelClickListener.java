package com.gardavio.peiniwan.module.login;

import android.view.View;

/**
 * Cancels the photo choice and closes the photo sheet.
 */
class CancelClickListener implements View.OnClickListener {

    final RegisterCompleteActivity activity;

    CancelClickListener(RegisterCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cancelSelection();
        activity.photoSheet.dismiss();
    }
}
