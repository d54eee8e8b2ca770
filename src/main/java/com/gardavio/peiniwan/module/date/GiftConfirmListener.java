/*
 * Confirms a choice in the gift dialog. A gift type of 0 only shows the choose-gift toast and
 * leaves the dialog open; any other type is passed to the builder's listener, if one is set, and
 * the dialog is dismissed.
 */
package com.gardavio.peiniwan.module.date;

import android.view.View;

import com.gardavio.peiniwan.R;
import com.stone.myapplication.interfaces.BaseUtil;

class GiftConfirmListener implements View.OnClickListener {
    final GiftChooseDialog dialog;
    final GiftChooseDialogBuilder builder;

    GiftConfirmListener(GiftChooseDialogBuilder builder, GiftChooseDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        long giftType = builder.giftChooseLayout.getGiftType();
        if (giftType == 0) {
            BaseUtil.showToastResId(R.string.date_choose_gift);
        } else {
            if (builder.listener != null) builder.listener.onGiftSelected(giftType);
            dialog.dismiss();
        }
    }
}
