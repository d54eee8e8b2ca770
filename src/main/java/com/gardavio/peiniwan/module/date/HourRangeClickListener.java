/*
 * Opens the hour picker whenever the hour range view itself is clicked; the view sets this
 * listener in its constructor.
 */
package com.gardavio.peiniwan.module.date;

import android.view.View;

class HourRangeClickListener implements View.OnClickListener {
  final HourRangePickerView rangeView;

  HourRangeClickListener(HourRangePickerView rangeView) {
    this.rangeView = rangeView;
  }

  @Override
  public void onClick(View v) {
    rangeView.showHourPicker();
  }
}
