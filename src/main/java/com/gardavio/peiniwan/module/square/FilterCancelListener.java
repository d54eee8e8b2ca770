/*
 * Click handler for the filter dialog's cancel button; it only dismisses the dialog, so no filter
 * change reaches the listener.
 */
package com.gardavio.peiniwan.module.square;

import android.view.View;

class FilterCancelListener implements View.OnClickListener {

    final FilterDialogBuilder builder;
    final FilterDialog dialog;

    FilterCancelListener(FilterDialogBuilder b, FilterDialog d) {
        builder = b;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
