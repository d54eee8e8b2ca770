/*
 * Applies the male choice from the target sex dialog: it closes the dialog and sets the icon,
 * label and blue color. The male string goes in the label's tag, which is later submitted as the
 * partner type.
 */
package com.gardavio.peiniwan.module.date;

import android.view.View;

import com.gardavio.peiniwan.R;

class MaleSelectClickListener implements View.OnClickListener {
  final DateStartActivity activity;

  MaleSelectClickListener(DateStartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.targetSexDialog.dismiss();
    activity.targetSexImage.setImageResource(R.mipmap.event_boy);
    activity.targetSexText.setText(R.string.boy);
    activity.targetSexText.setTag(activity.getString(R.string.male));
    activity.targetSexText.setTextColor(0xFF4FBEFF);
  }
}
