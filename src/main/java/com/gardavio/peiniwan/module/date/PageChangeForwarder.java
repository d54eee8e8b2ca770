package com.gardavio.peiniwan.module.date;

/**
 * Passes the selected reason straight to confirmDateWithGift.
 */
class PageChangeForwarder implements ReasonSelectListener {

    final DateInfoActivity activity;

    PageChangeForwarder(DateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReasonSelected (int reason) {
        activity.confirmDateWithGift(reason);
    }
}
