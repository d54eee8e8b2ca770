/*
 * Handles the positive button of the location retry dialog, choosing its action from the flag
 * fixed when the dialog was built.
 */
package com.gardavio.libamap.poisearch;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class RetryDialogListener implements DialogInterface.OnClickListener {
    final PoiKeywordSearchActivity activity;
    final boolean showSettings;

    RetryDialogListener(PoiKeywordSearchActivity activity, boolean showSettings) {
        this.activity = activity;
        this.showSettings = showSettings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.retryDialog.dismiss();
        if (showSettings) {
            // Opens this app's details page in the system settings, where its permissions can be
            // changed.
            Uri packageURI = Uri.parse("package:" + activity.getPackageName());
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
            activity.startActivity(intent);
        } else {
            // Shows the loading dialog again while the activity's own client retries.
            if (!activity.loadingDialog.isShowing()) activity.loadingDialog.show();

            activity.locationClient.startLocation();
        }
    }
}
