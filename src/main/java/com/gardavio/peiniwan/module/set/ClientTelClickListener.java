/*
 * Click handler for the about screen's customer service number; it holds its SetAboutActivity so
 * that it can start the dialer from there.
 */
package com.gardavio.peiniwan.module.set;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.gardavio.peiniwan.R;

/**
 * Opens the dialer with the customer service number filled in.
 */
class ClientTelClickListener implements View.OnClickListener {

    final SetAboutActivity activity;

    ClientTelClickListener(SetAboutActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL only fills in the dialer, and the user places the call, so no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + activity.getString(R.string.set_about_client_tel)));
        activity.startActivity(intent);
    }
}
