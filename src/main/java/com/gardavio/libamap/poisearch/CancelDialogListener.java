/*
 * Handles the negative button of the location retry dialog: it dismisses that dialog and then
 * closes the whole search screen.
 */
package com.gardavio.libamap.poisearch;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final PoiKeywordSearchActivity activity;

    CancelDialogListener(PoiKeywordSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.retryDialog.dismiss();
        activity.finish();
    }
}
