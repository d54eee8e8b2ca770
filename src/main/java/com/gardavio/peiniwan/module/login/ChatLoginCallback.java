/*
 * Receives the result of the chat-server login that starts after registration. Each outcome is
 * handed to the UI thread through a runnable that holds this callback, so the runnable can reach
 * the registration activity and its loading dialog.
 */
package com.gardavio.peiniwan.module.login;

import com.easemob.EMCallBack;
import com.stone.myapplication.interfaces.LogUtil;

/**
 * 环信聊天服务器登陆回调
 */
class ChatLoginCallback implements EMCallBack {

    final RegisterCompleteLoginCallback registerCallback;

    ChatLoginCallback(RegisterCompleteLoginCallback registerCallback) {
        this.registerCallback = registerCallback;
    }

    @Override
    public void onSuccess() {
        // The SDK may report from a background thread, so closing the dialog and starting the next
        // screen are posted to the activity's UI thread.
        registerCallback.activity.runOnUiThread(new ChatLoginSuccessRunnable(this));
    }

    @Override
    public void onProgress(int progress, String status) {
        LogUtil.debug("EMChatManager onProgress progress:" + progress + "#status:" + status);
    }

    @Override
    public void onError(int code, String message) {
        LogUtil.debug("EMChatManager onError 登陆聊天服务器失败！");
        registerCallback.activity.runOnUiThread(new ChatLoginErrorRunnable(this));
    }
}
