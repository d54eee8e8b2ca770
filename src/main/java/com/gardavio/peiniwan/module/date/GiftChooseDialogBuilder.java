/*
 * Builds the gift choice dialog: a full-width window anchored to the bottom with a rising
 * animation, holding the gift choice layout and cancel and finish actions. The listener and the
 * inflated gift layout are kept in package-private fields. The finish action's GiftConfirmListener
 * receives this builder together with the dialog.
 */
package com.gardavio.peiniwan.module.date;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.gardavio.peiniwan.R;

public class GiftChooseDialogBuilder {

    private final boolean cancelOnTouchOutside = true;

    private final boolean cancelable = true;

    private final Context context;

    /**
     * Set by setListener and null until that call.
     */
    GiftSelectListener listener;

    /**
     * Reassigned by each build() call, so it refers to the layout of the most recently built
     * dialog.
     */
    DateGiftChooseLayout giftChooseLayout;

    public GiftChooseDialogBuilder(Context context) {
        this.context = context;
    }

    public GiftChooseDialogBuilder setListener(GiftSelectListener listener) {
        this.listener = listener;
        return this;
    }

    // full-width dialog sliding in at the bottom of the screen
    public GiftChooseDialog build() {
        GiftChooseDialog dialog = new GiftChooseDialog(context, R.style.Theme_Light_NoTitle_Dialog);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);
        // Removing the decor padding, together with the MATCH_PARENT width below, lets the content
        // reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        // Inflated without a parent, so layout attributes on the root element of the dialog layout
        // are not applied.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_date_gift_choose, null);
        giftChooseLayout = (DateGiftChooseLayout) dialogView.findViewById(R.id.lay_date_gift_choose);
        dialogView
                .findViewById(R.id.tx_cancel)
                .setOnClickListener(new DismissClickListener(this, dialog));
        dialogView
                .findViewById(R.id.tx_finish)
                .setOnClickListener(new GiftConfirmListener(this, dialog));
        dialog.setContentView(dialogView);
        // Both flags are true, so a touch outside the dialog or the back key cancels it.
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
