/*
 * Click handler that sends a tap on the registration-completion back icon to the activity's normal
 * back handling.
 */
package com.gardavio.peiniwan.module.login;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final RegisterCompleteActivity activity;

    BackClickListener(RegisterCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
