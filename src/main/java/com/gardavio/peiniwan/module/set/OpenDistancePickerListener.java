/*
 * Click handler that keeps only the notification settings activity given at construction and
 * forwards every click to it.
 */
package com.gardavio.peiniwan.module.set;

import android.view.View;

/**
 * Only delegates to showDistancePicker on the activity.
 */
class OpenDistancePickerListener implements View.OnClickListener {

    final SetNotificationActivity activity;

    OpenDistancePickerListener(SetNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDistancePicker();
    }
}
