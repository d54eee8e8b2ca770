/*
 * Applies the unlimited choice from the target sex dialog: it closes the dialog, makes the icon
 * transparent and sets a grey label. The label and its tag both get the unlimited string, and the
 * tag is later submitted as the partner type.
 */
package com.gardavio.peiniwan.module.date;

import android.view.View;

import com.gardavio.peiniwan.R;

class UnlimitedSelectClickListener implements View.OnClickListener {

  final DateStartActivity activity;

  UnlimitedSelectClickListener(DateStartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.targetSexDialog.dismiss();
    activity.targetSexImage.setImageResource(android.R.color.transparent);
    activity.targetSexText.setText(R.string.unlimited);
    activity.targetSexText.setTag(activity.getString(R.string.unlimited));
    activity.targetSexText.setTextColor(0xFF525252);
  }
}
