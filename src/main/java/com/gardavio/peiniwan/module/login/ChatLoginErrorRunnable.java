/*
 * Runs on the UI thread after the post-registration chat login fails. It closes the loading dialog
 * and shows a network error when offline, otherwise a generic request error.
 */
package com.gardavio.peiniwan.module.login;

import com.gardavio.peiniwan.R;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.NetworkUtil;

class ChatLoginErrorRunnable implements Runnable {

    final ChatLoginCallback chatLoginCallback;

    ChatLoginErrorRunnable(ChatLoginCallback chatLoginCallback) {
        this.chatLoginCallback = chatLoginCallback;
    }

    @Override
    public void run() {
        chatLoginCallback.registerCallback.dialog.dismiss();
        BaseUtil.showToastResId(NetworkUtil.isDisconnected() ? R.string.error_net : R.string.error_request);
    }
}
