/*
 * Turns a three-column picker result into the start screen's date text. The first column, matched
 * against the first three date options, selects now, one day ahead or two days ahead. The other
 * two columns become hour and minute.
 */
package com.gardavio.peiniwan.module.date;

import android.text.TextUtils;

import com.gardavio.libcommon.dialog.picker.PickerResultListener;

import java.util.Calendar;
import java.util.List;

class DatePickedListener implements PickerResultListener {

    final DateStartActivity activity;
    final List dateOptions;

    DatePickedListener (DateStartActivity activity, List dateOptions) {
        this.activity = activity;
        this.dateOptions = dateOptions;
    }

    @Override
    public void onPicked (String[] result) {
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        // A day is 86,400,000 ms, and two days, 172,800,000, still fits in int. An unmatched first
        // column falls back to now.
        calendar.setTimeInMillis(TextUtils.equals(result[0], (CharSequence) dateOptions.get(0)) ? now :
                TextUtils.equals(result[0], (CharSequence) dateOptions.get(1)) ? now + 1000 * 60 * 60 * 24 :
                        TextUtils.equals(result[0], (CharSequence) dateOptions.get(2)) ? now + 1000 * 60 * 60 * 24 * 2 : now);
        // Calendar months start at zero, hence the +1. Nothing is zero-padded, so month index 2,
        // day 5, hour 9 and minute 05 give year-3-5 9:05.
        activity.dateText = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH) + " " + result[1] + ":" + result[2];
        activity.dateView.setText(result[0] + "(" + activity.dateText + ")");
        // The hour range picker is added only the first time; the flag prevents a second copy on
        // later picks.
        if (!activity.rangePickerAdded) {
            activity.rangePickerAdded = true;
            activity.timeRangeContainer.addView(activity.hourRangeView = new HourRangePickerView(activity));
        }
    }
}
