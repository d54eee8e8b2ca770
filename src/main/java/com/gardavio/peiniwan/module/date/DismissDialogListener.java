/*
 * Negative button handler for the adapter's error dialog. It dismisses the adapter's shared dialog
 * field rather than the interface passed in.
 */
package com.gardavio.peiniwan.module.date;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final DateListAdapter adapter;

    DismissDialogListener(DateListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.dialog.dismiss();
    }
}
