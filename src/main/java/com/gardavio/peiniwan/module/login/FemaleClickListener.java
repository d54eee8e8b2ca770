/*
 * Sets the gender field to the female string resource, then dismisses the gender sheet, so one tap
 * both records the choice and closes.
 */
package com.gardavio.peiniwan.module.login;

import android.view.View;

import com.gardavio.peiniwan.R;

class FemaleClickListener implements View.OnClickListener {

    final RegisterCompleteActivity activity;

    FemaleClickListener(RegisterCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.genderText.setText(R.string.female);
        activity.genderSheet.dismiss();
    }
}
