/*
 * Dismiss-only button for the activity's cancel dialog; unlike DialogConfirmListener it leaves the
 * date as it is.
 */
package com.gardavio.peiniwan.module.date;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

    final DateInfoActivity activity;

    DialogCancelListener (DateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick (DialogInterface dialog, int which) {
        activity.cancelDialog.dismiss();
    }
}
