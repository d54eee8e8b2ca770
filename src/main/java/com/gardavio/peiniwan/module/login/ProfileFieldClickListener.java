/*
 * Shared click handler for the gender, age, height and weight rows; it picks the sheet or picker
 * to open by the clicked view's id and ignores any other view.
 */
package com.gardavio.peiniwan.module.login;

import android.view.View;

import com.gardavio.peiniwan.R;

class ProfileFieldClickListener implements View.OnClickListener {
    final RegisterCompleteActivity activity;

    ProfileFieldClickListener(RegisterCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_gender: activity.showGenderSheet();break;
            case R.id.lay_age: activity.showAgePicker();break;
            case R.id.lay_height: activity.showHeightPicker();break;
            case R.id.lay_weight: activity.showWeightPicker();break;
            default:break;
        }
    }
}
