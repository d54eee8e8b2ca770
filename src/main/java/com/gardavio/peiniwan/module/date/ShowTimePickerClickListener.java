package com.gardavio.peiniwan.module.date;

import android.view.View;

/**
 * Forwards the click to the activity's day and time picker.
 */
class ShowTimePickerClickListener implements View.OnClickListener {
  final DateStartActivity activity;

  ShowTimePickerClickListener(DateStartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.showTimeRangePicker();
  }
}
