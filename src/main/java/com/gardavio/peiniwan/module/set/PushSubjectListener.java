/*
 * Rebuilds the stored set of push subject types whenever any subject checkbox changes, joining the
 * labels of every checked box into one preference string.
 */
package com.gardavio.peiniwan.module.set;

import android.widget.CompoundButton;

import com.stone.myapplication.interfaces.PreferenceUtil;

class PushSubjectListener implements CompoundButton.OnCheckedChangeListener {

    final SetNotificationActivity activity;

    PushSubjectListener(SetNotificationActivity a) {
        activity = a;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // All six boxes are read in a fixed order, not just the one that changed, and each checked
        // label gets a trailing "#": labels "A" and "B" give "A#B#", and with none checked an
        // empty string is stored.
        StringBuffer buffer = new StringBuffer();

        if (activity.mealCheck.isChecked()) {
            buffer.append(activity.mealCheck.getText().toString()).append("#");
        }

        if (activity.exerciseCheck.isChecked()) {
            buffer.append(activity.exerciseCheck.getText().toString()).append("#");
        }

        if (activity.shoppingCheck.isChecked()) {
            buffer.append(activity.shoppingCheck.getText().toString()).append("#");
        }

        if (activity.movieCheck.isChecked()) {
            buffer.append(activity.movieCheck.getText().toString()).append("#");
        }

        if (activity.travelCheck.isChecked()) {
            buffer.append(activity.travelCheck.getText().toString()).append("#");
        }

        if (activity.otherCheck.isChecked()) {
            buffer.append(activity.otherCheck.getText().toString()).append("#");
        }

        PreferenceUtil.put("push_date_subject_type", buffer.toString());
    }
}
