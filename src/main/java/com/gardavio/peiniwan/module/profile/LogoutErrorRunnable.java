/*
 * Runs on the UI thread after a failed logout: it closes the loading dialog and shows a short
 * toast, using the network-error text when the device is disconnected and the request-error text
 * otherwise.
 */
package com.gardavio.peiniwan.module.profile;

import android.widget.Toast;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.R;
import com.stone.myapplication.interfaces.NetworkUtil;

class LogoutErrorRunnable implements Runnable {
    final LogoutCallback logoutCallback;

    LogoutErrorRunnable(LogoutCallback logoutCallback) {
        this.logoutCallback = logoutCallback;
    }

    @Override
    public void run() {
        logoutCallback.dialog.dismiss();
        Toast.makeText(App.getInstance(), NetworkUtil.isDisconnected() ? R.string.error_net : R.string.error_request, Toast.LENGTH_SHORT).show();
    }
}
