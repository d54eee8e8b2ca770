/*
 * Handles the upgrade dialog's cancel button, which is made visible only when compat is true; the
 * dismissed dialog is kept and can be shown again.
 */
package com.gardavio.peiniwan.module;

import android.view.View;

class UpgradeCancelClickListener implements View.OnClickListener {
    final MainActivity activity;

    UpgradeCancelClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.upgradeDialog.dismiss();
    }
}
