/*
 * Runs on the UI thread after a successful logout: it dismisses the loading dialog, starts
 * LoginActivity from the settings view's context, then posts a main-thread close-all-except event
 * that names LoginActivity as the exception.
 */
package com.gardavio.peiniwan.module.profile;

import android.content.Intent;

import com.gardavio.peiniwan.AppEvent;
import com.gardavio.peiniwan.module.login.LoginActivity;
import de.greenrobot.event.EventBus;

class LogoutSuccessRunnable implements Runnable {
    final LogoutCallback logoutCallback;

    LogoutSuccessRunnable(LogoutCallback logoutCallback) {
        this.logoutCallback = logoutCallback;
    }

    @Override
    public void run() {
        logoutCallback.dialog.dismiss();
        Intent intent = new Intent(logoutCallback.settingsClickListener.settingsLayout.getContext(), LoginActivity.class);
        logoutCallback.settingsClickListener.settingsLayout.getContext().startActivity(intent);
        EventBus.getDefault().post(new AppEvent(AppEvent.MAIN_THREAD, AppEvent.EVENT_PUBLIC_CLOSE_ALL_EXCEPT, LoginActivity.class));
    }
}
