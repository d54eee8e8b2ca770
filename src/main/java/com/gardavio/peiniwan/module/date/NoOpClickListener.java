/*
 * Click listener with an empty body; the list view sets it on itself so that taps stop there.
 */
package com.gardavio.peiniwan.module.date;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
  final DateListView dateList;

  NoOpClickListener(DateListView dateList) {
    this.dateList = dateList;
  }

  @Override
  public void onClick(View v) {
  }
}
