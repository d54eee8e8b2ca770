/*
 * Receives the chat library's logout result for the settings screen. Success and error each post
 * their own runnable to the UI thread of the activity that hosts the settings view, and progress
 * reports are ignored.
 */
package com.gardavio.peiniwan.module.profile;

import android.app.Activity;

import com.easemob.EMCallBack;
import com.stone.myapplication.interfaces.LoadingDialog;

class LogoutCallback implements EMCallBack {
    final SettingsClickListener settingsClickListener;
    final LoadingDialog dialog;

    LogoutCallback(SettingsClickListener owner, LoadingDialog dialog) {
        this.settingsClickListener = owner;
        this.dialog = dialog;
    }

    /**
     * The settings view's context must be an Activity, or this cast fails.
     */
    @Override
    public void onSuccess() {
        ((Activity) settingsClickListener.settingsLayout.getContext()).runOnUiThread(new LogoutSuccessRunnable(this));
    }

    @Override
    public void onError(int i, String s) {
        ((Activity) settingsClickListener.settingsLayout.getContext()).runOnUiThread(new LogoutErrorRunnable(this));
    }

    @Override
    public void onProgress(int i, String s) {
    }
}
