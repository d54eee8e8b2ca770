package com.gardavio.peiniwan.module.date;

import android.view.View;

/**
 * Forwards the click to the activity's target sex menu.
 */
class StartContentPickClickListener implements View.OnClickListener {
  final DateStartActivity activity;

  StartContentPickClickListener(DateStartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.showTargetSexDialog();
  }
}
