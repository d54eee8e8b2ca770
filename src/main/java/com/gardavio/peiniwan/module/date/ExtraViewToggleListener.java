package com.gardavio.peiniwan.module.date;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Toggles the gift chooser in the start-date form. Checking the box removes the chooser from the
 * gift layout and unchecking adds it back. The layout is made visible either way.
 */
class ExtraViewToggleListener implements CompoundButton.OnCheckedChangeListener {
  final DateStartActivity activity;

  ExtraViewToggleListener(DateStartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    activity.giftLayout.setVisibility(View.VISIBLE);

    if (isChecked) {
      activity.giftLayout.removeView(activity.giftChooser);
    } else {
      activity.giftLayout.addView(activity.giftChooser);
    }
  }
}
