/*
 * Handles a distance picker choice: it shows the chosen label on the notification settings screen
 * and stores a matching integer under "push_date_distance".
 */
package com.gardavio.peiniwan.module.set;

import android.text.TextUtils;

import com.gardavio.libcommon.dialog.picker.PickerListener;
import com.stone.myapplication.interfaces.PreferenceUtil;

import java.util.List;

class DistancePickerListener implements PickerListener {

    final SetNotificationActivity activity;
    final List options;

    DistancePickerListener(SetNotificationActivity activity, List options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onItemSelected(String s) {
        activity.distanceText.setText(s);

        // Labels are tried in list order and the first match wins, so the second label stores
        // 30000 and the fourth stores -1; an unmatched label changes the text only, and reaching
        // that case needs at least four list entries.
        if (TextUtils.equals(s, (CharSequence) options.get(0))) {
            PreferenceUtil.put("push_date_distance", Integer.valueOf(10 * 1000));
        } else if (TextUtils.equals(s, (CharSequence) options.get(1))) {
            PreferenceUtil.put("push_date_distance", Integer.valueOf(30 * 1000));
        } else if (TextUtils.equals(s, (CharSequence) options.get(2))) {
            PreferenceUtil.put("push_date_distance", Integer.valueOf(50 * 1000));
        } else if (TextUtils.equals(s, (CharSequence) options.get(3))) {
            PreferenceUtil.put("push_date_distance", Integer.valueOf(-1));
        }
    }
}
