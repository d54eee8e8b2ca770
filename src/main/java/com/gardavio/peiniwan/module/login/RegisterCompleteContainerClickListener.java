/*
 * Hides the soft keyboard when the container view is tapped, so touching outside a text field
 * closes the input.
 */
package com.gardavio.peiniwan.module.login;

import android.view.View;

import com.stone.myapplication.interfaces.BaseUtil;

class RegisterCompleteContainerClickListener implements View.OnClickListener {

    final RegisterCompleteActivity activity;

    RegisterCompleteContainerClickListener(RegisterCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseUtil.hideKeyboard(activity);
    }
}
