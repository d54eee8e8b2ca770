/*
 * Forwards a tap on the cancel dialog's close button to the builder's listener, passing the reason
 * number that is selected at that moment.
 */
package com.gardavio.peiniwan.module.date;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final DateCancelDialogBuilder owner;

    CancelClickListener(DateCancelDialogBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onReasonSelected(owner.selectedReason);
        }
    }
}
