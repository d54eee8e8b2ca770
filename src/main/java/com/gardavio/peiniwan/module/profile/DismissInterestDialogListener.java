/*
 * Negative button of the interest tag dialog. It closes interestDialog without reading the ticks,
 * so interestTags keep their previous value.
 */
package com.gardavio.peiniwan.module.profile;

import android.content.DialogInterface;

class DismissInterestDialogListener implements DialogInterface.OnClickListener {

    final ProfileInfoEditActivity activity;

    DismissInterestDialogListener(ProfileInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.interestDialog.dismiss();
    }
}
