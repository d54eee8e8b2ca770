/*
 * Click listener that dismisses the UserInfoDialog it was built with, whichever view it is set on.
 */
package com.gardavio.peiniwan.module.square;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final UserInfoDialogBuilder owner;
    final UserInfoDialog dialog;

    DialogDismissListener(UserInfoDialogBuilder owner, UserInfoDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
