/*
 * Dialog button listener that submits the registration and then closes the sex-choice dialog;
 * submitRegister runs first, while the dialog is still showing.
 */
package com.gardavio.peiniwan.module.login;

import android.content.DialogInterface;

class RegisterCompleteSubmitListener implements DialogInterface.OnClickListener {

    final RegisterCompleteActivity activity;

    RegisterCompleteSubmitListener(RegisterCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.submitRegister();
        activity.sexDialog.dismiss();
    }
}
