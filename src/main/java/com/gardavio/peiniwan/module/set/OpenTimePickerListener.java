/*
 * Click handler that keeps only the notification settings activity given at construction and
 * forwards every click to it.
 */
package com.gardavio.peiniwan.module.set;

import android.view.View;

/**
 * Only delegates to showTimePicker on the activity.
 */
class OpenTimePickerListener implements View.OnClickListener {

    final SetNotificationActivity activity;

    OpenTimePickerListener(SetNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTimePicker();
    }
}
