/*
 * Back button of the signature screen. It only hides the soft keyboard and does not finish the
 * activity.
 */
package com.gardavio.peiniwan.module.profile;

import android.view.View;

import com.stone.myapplication.interfaces.BaseUtil;

class SignBackClickListener implements View.OnClickListener {

    final ProfileInfoEditSignActivity activity;

    SignBackClickListener(ProfileInfoEditSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseUtil.hideKeyboard(activity);
    }
}
