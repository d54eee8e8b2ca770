package com.gardavio.peiniwan.module.login;

import android.view.View;

/**
 * Applies the current photo choice, then closes the photo sheet.
 */
class ConfirmClickListener implements View.OnClickListener {

    final RegisterCompleteActivity activity;

    ConfirmClickListener(RegisterCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmSelection();
        activity.photoSheet.dismiss();
    }
}
