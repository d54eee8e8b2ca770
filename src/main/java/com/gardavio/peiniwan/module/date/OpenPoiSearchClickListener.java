/*
 * Opens the place keyword search screen with an empty search type. It asks for a result under
 * request code 304, which comes back to the start-date activity.
 */
package com.gardavio.peiniwan.module.date;

import android.content.Intent;
import android.view.View;

import com.gardavio.libamap.poisearch.PoiKeywordSearchActivity;

class OpenPoiSearchClickListener implements View.OnClickListener {
  final DateStartActivity activity;

  OpenPoiSearchClickListener(DateStartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity, PoiKeywordSearchActivity.class);
    intent.putExtra("extra_type_search", "");

    activity.startActivityForResult(intent, 304);
  }
}
