package com.gardavio.peiniwan.module.date;

import android.view.View;

/**
 * Forwards the click to the activity's target sex menu.
 */
class TargetSexClickListener implements View.OnClickListener {
  final DateStartActivity activity;

  TargetSexClickListener(DateStartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.showTargetSexDialog();
  }
}
