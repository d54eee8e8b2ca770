/*
 * Opens RegisterRulesActivity on top of the registration completion screen, which stays on the
 * back stack so the user returns to it afterwards.
 */
package com.gardavio.peiniwan.module.login;

import android.content.Intent;
import android.view.View;

class RegisterCompleteRulesListener implements View.OnClickListener {

    final RegisterCompleteActivity activity;

    RegisterCompleteRulesListener(RegisterCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RegisterRulesActivity.class);
        activity.startActivity(intent);
    }
}
