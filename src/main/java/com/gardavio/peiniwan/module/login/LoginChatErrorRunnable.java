/*
 * Runs on the UI thread after the chat login that follows a normal login fails. It closes
 * LoginCallback's dialog and shows a short network or request error toast through the application
 * context.
 */
package com.gardavio.peiniwan.module.login;

import android.widget.Toast;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.R;
import com.stone.myapplication.interfaces.NetworkUtil;

class LoginChatErrorRunnable implements Runnable {

    final LoginChatCallback chatCallback;

    LoginChatErrorRunnable(LoginChatCallback chatCallback) {
        this.chatCallback = chatCallback;
    }

    @Override
    public void run() {
        chatCallback.loginCallback.dialog.dismiss();
        Toast.makeText(App.getInstance(), NetworkUtil.isDisconnected() ? R.string.error_net : R.string.error_request, Toast.LENGTH_SHORT).show();
    }
}
