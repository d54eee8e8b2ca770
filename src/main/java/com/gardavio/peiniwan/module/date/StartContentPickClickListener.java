package com.gardavio.peiniwan.module.date;

import android.view.View;

/**
 * Forwards the click to the activity's content pick flow.
 */
class StartContentPickClickListener implements View.OnClickListener {
  final DateStartActivity activity;

  StartContentPickClickListener(DateStartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.startContentPick();
  }
}
