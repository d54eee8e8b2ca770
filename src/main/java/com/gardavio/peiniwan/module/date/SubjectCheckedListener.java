/*
 * Limits the subject checkboxes on the start screen to three. It tracks checked boxes in the
 * activity's selectedBoxes list and colours each box's text by its state.
 */
package com.gardavio.peiniwan.module.date;

import android.widget.CompoundButton;

import com.gardavio.peiniwan.R;
import com.stone.myapplication.interfaces.BaseUtil;

class SubjectCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final DateStartActivity activity;
    SubjectCheckedListener(DateStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton subject, boolean isChecked) {
        subject.setTextColor(isChecked ? 0xFFFFFFFF : 0xFF6F4BD1);
        if (isChecked) {
            // More than two held means this would be the fourth, so the check is undone with a
            // tip. setChecked(false) calls this listener again with false, and removing the box,
            // which is not in the list, does nothing.
            if (activity.selectedBoxes.size() > 2) {
                //不能超过三项
                subject.setChecked(false);
                subject.setTextColor(0xFF6F4BD1);
                BaseUtil.showToastResId(R.string.validate_date_start_subject_fail_count);
            } else {
                activity.selectedBoxes.add(subject);
            }
        } else {
            activity.selectedBoxes.remove(subject);
        }
    }
}
