/*
 * On click, opens the system application-details settings screen for this app, building a
 * "package:" URI from the activity's own package name and launching it from that activity.
 */
package com.gardavio.peiniwan.module.set;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AppSettingsClickListener implements View.OnClickListener {

    final SetNotificationActivity activity;

    AppSettingsClickListener(SetNotificationActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        activity.startActivity(intent);
    }
}
