/*
 * Relays a click to DateInfoActivity.cancelDate, so all of the cancel logic and state stay in the
 * activity.
 */
package com.gardavio.peiniwan.module.date;

import android.view.View;

class CancelDateClickListener implements View.OnClickListener {
    final DateInfoActivity activity;

    CancelDateClickListener(DateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cancelDate();
    }
}
