/*
 * Passes the reason code picked in a reason chooser, unchanged, to the activity's
 * confirmDateWithGift.
 */
package com.gardavio.peiniwan.module.date;

class ConfirmReasonListener implements ReasonSelectListener {

    final DateInfoActivity activity;

    ConfirmReasonListener(DateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReasonSelected (int reason) {
        activity.confirmDateWithGift(reason);
    }
}
