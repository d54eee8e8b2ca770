package com.gardavio.peiniwan;

import android.content.Intent;
import android.view.View;

import com.gardavio.peiniwan.module.login.LoginActivity;
import com.stone.myapplication.interfaces.PreferenceUtil;

/**
 * Marks the first run as done, so the launcher skips the guide from now on, and goes on to login.
 */
class SplashSkipClickListener implements View.OnClickListener {

    final SplashActivity activity;

    SplashSkipClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This key must match the one read at launch to choose between guide and login.
        PreferenceUtil.put("settings_is_first_use", false);
        activity.startActivity(new Intent(activity, LoginActivity.class));
        // Finished so back does not return to the guide.
        activity.finish();
    }
}
