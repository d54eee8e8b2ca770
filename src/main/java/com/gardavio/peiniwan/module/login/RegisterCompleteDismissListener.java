/*
 * Dialog button listener on the registration completion screen that closes the sex-choice dialog
 * without submitting, unlike RegisterCompleteSubmitListener.
 */
package com.gardavio.peiniwan.module.login;

import android.content.DialogInterface;

class RegisterCompleteDismissListener implements DialogInterface.OnClickListener {

    final RegisterCompleteActivity activity;

    RegisterCompleteDismissListener(RegisterCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sexDialog.dismiss();
    }
}
