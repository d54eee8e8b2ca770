/*
 * Gathers the start-date form and submits it once validation passes. It joins the labels of the
 * checked activity types into one string and reads the time, duration, address and coordinates. It
 * also reads the partner type from the sex label's tag and the chosen gift id. It passes all of
 * these to the activity's submit method.
 */
package com.gardavio.peiniwan.module.date;

import android.view.View;

import com.gardavio.peiniwan.App;

class SubmitDateClickListener implements View.OnClickListener {
  final DateStartActivity activity;

  SubmitDateClickListener(DateStartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.validateInput(true)) {
      long userId = App.getInstance().getCurrentUser().getId();
      StringBuilder builder = new StringBuilder();

      if (activity.mealCheck.isChecked()) {
        // Each checked label is followed by a comma, so every label ends with one, including the
        // last. With nothing checked, the string is empty.
        builder.append(activity.mealCheck.getText()).append(",");
      }
      if (activity.exerciseCheck.isChecked()) {
        builder.append(activity.exerciseCheck.getText()).append(",");
      }
      if (activity.movieCheck.isChecked()) {
        builder.append(activity.movieCheck.getText()).append(",");
      }
      if (activity.shoppingCheck.isChecked()) {
        builder.append(activity.shoppingCheck.getText()).append(",");
      }
      if (activity.travelCheck.isChecked()) {
        builder.append(activity.travelCheck.getText()).append(",");
      }
      if (activity.otherCheck.isChecked()) {
        builder.append(activity.otherCheck.getText()).append(",");
      }

      String activityTime = activity.dateText;
      int activityDuration = activity.hourRangeView.getSelectedHour();
      String address = activity.addressView.getText().toString();
      // The address view's tag must hold latitude and longitude joined by '#'. For example,
      // "31.2#121.5" splits into 31.2 and 121.5.
      String position = activity.addressView.getTag().toString();

      double latitude = Double.parseDouble(position.split("#")[0]);
      double longitude = Double.parseDouble(position.split("#")[1]);

      String partnerType = String.valueOf(activity.targetSexText.getTag());
      String giftId = "";

      // With the box unchecked, the chooser's gift type is sent as the id; a type of 0 sends an
      // empty id. With the box checked, the id stays empty.
      if (!activity.giftWantedCheck.isChecked()) {
        giftId =
            (activity.giftChooser.getGiftType() != 0L) ? String.valueOf(activity.giftChooser
                .getGiftType()) : "";
      }

      activity.submitDate(userId, builder.toString(), activityTime, activityDuration, address,
          latitude, longitude, partnerType, "", giftId);
    }
  }
}
