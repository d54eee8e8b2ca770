/*
 * Click handler that makes any view act like the system back key for the given activity by calling
 * its onBackPressed().
 */
package com.gardavio.peiniwan;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final BaseActivity activity;

    BackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
