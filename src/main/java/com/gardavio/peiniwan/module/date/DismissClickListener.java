/*
 * Closes the gift choice dialog when its cancel view is tapped. GiftChooseDialogBuilder attaches
 * it in build().
 */
package com.gardavio.peiniwan.module.date;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final GiftChooseDialogBuilder builder;

    final GiftChooseDialog dialog;

    DismissClickListener(GiftChooseDialogBuilder builder, GiftChooseDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
