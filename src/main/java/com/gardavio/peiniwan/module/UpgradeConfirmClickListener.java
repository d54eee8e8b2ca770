/*
 * Starts the upgrade download when the dialog's confirm button is clicked, and turns the dialog
 * into a progress display.
 */
package com.gardavio.peiniwan.module;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.UpgradeService;

class UpgradeConfirmClickListener implements View.OnClickListener {
    final MainActivity activity;
    final boolean compat;
    final String url;
    final TextView txConfirm;
    final ViewGroup contentLayout;
    final TextView contentView;

    UpgradeConfirmClickListener(MainActivity activity, boolean compat, String url, TextView txConfirm, ViewGroup contentLayout, TextView contentView) {
        this.activity = activity;
        this.compat = compat;
        this.url = url;
        this.txConfirm = txConfirm;
        this.contentLayout = contentLayout;
        this.contentView = contentView;
    }

    @Override
    public void onClick(View v) {
        // With compat true the dialog closes and the download proceeds with no dialog visible;
        // otherwise the dialog stays open and shows the progress.
        if (compat)
            activity.upgradeDialog.dismiss();
        UpgradeService.start(activity, url);
        // The button stays disabled until MainActivity handles event 31, which re-enables it as
        // the install button.
        txConfirm.setEnabled(false);
        txConfirm.setText(R.string.upgrade_ing);
        // The release notes are removed to make room for the progress bar, which fades in over 400
        // ms and is then fed by event 30.
        contentLayout.removeView(contentView);
        activity.upgradeProgress.animate().alpha(1.0f).setDuration(400).start();
    }
}
