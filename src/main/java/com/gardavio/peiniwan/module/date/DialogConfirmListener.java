/*
 * Confirm button of the activity's cancel dialog: it closes the dialog first, then calls the
 * activity's rejectDate.
 */
package com.gardavio.peiniwan.module.date;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {

    final DateInfoActivity activity;

    DialogConfirmListener (DateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick (DialogInterface dialog, int which) {
        activity.cancelDialog.dismiss();
        activity.rejectDate();
    }
}
