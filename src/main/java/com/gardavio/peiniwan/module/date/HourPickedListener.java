/*
 * Takes the hour chosen in the picker and shows it in the range text through a formatted string.
 * It then records it as selected, parsing it with parseInt, which needs a numeric string.
 */
package com.gardavio.peiniwan.module.date;

import com.gardavio.libcommon.dialog.picker.PickerListener;
import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.R;

class HourPickedListener implements PickerListener {
  final HourRangePickerView rangeView;

  HourPickedListener(HourRangePickerView rangeView) {
    this.rangeView = rangeView;
  }

  @Override
  public void onItemSelected(String hour) {
    rangeView.rangeText.setText(App.getInstance().getString(R.string.date_time_range_value, hour));
    rangeView.rangeSelected = true;
    rangeView.selectedHour = Integer.parseInt(hour);
  }
}
