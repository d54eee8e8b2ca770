/*
 * Handles the install button that MainActivity wires up on event 31; each click hands installation
 * to UpgradeService.installApk.
 */
package com.gardavio.peiniwan.module;

import android.view.View;

import com.gardavio.peiniwan.frame.UpgradeService;

class UpgradeInstallClickListener implements View.OnClickListener {
    final MainActivity activity;

    UpgradeInstallClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UpgradeService.installApk(activity);
    }
}
