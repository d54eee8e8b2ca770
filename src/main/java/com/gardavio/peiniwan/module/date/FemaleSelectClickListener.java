/*
 * Applies the female choice from the target sex dialog: it closes the dialog and sets the icon,
 * label and pink color. The female string goes in the label's tag, where the submit listener reads
 * it as the partner type.
 */
package com.gardavio.peiniwan.module.date;

import android.view.View;

import com.gardavio.peiniwan.R;

class FemaleSelectClickListener implements View.OnClickListener {
  final DateStartActivity activity;

  FemaleSelectClickListener(DateStartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.targetSexDialog.dismiss();
    activity.targetSexImage.setImageResource(R.mipmap.event_girl);
    activity.targetSexText.setText(R.string.girl);
    activity.targetSexText.setTag(activity.getString(R.string.female));
    activity.targetSexText.setTextColor(0xFFFA7F94);
  }
}
