/*
 * Picker callback that shows the chosen time range on the notification settings screen and saves
 * the same label verbatim under "push_date_time_range".
 */
package com.gardavio.peiniwan.module.set;

import com.gardavio.libcommon.dialog.picker.PickerListener;
import com.stone.myapplication.interfaces.PreferenceUtil;

class TimeRangePickerListener implements PickerListener {

    final SetNotificationActivity activity;

    TimeRangePickerListener(SetNotificationActivity a) {
        activity = a;
    }

    @Override
    public void onItemSelected(String s) {
        activity.timeRangeText.setText(s);
        PreferenceUtil.put("push_date_time_range", s);
    }
}
