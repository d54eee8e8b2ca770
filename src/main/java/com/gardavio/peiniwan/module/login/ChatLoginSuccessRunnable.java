/*
 * Runs on the UI thread after the post-registration chat login succeeds: it closes the dialog,
 * opens the main screen and finishes the registration activity.
 */
package com.gardavio.peiniwan.module.login;

import android.content.Intent;

import com.gardavio.peiniwan.module.MainActivity;
import com.stone.myapplication.interfaces.LogUtil;

class ChatLoginSuccessRunnable implements Runnable {

    final ChatLoginCallback chatLoginCallback;

    ChatLoginSuccessRunnable(ChatLoginCallback chatLoginCallback) {
        this.chatLoginCallback = chatLoginCallback;
    }

    @Override
    public void run() {
        LogUtil.debug("EMChatManager onSuccess 登陆聊天服务器成功！");
        // 隐藏登陆框
        chatLoginCallback.registerCallback.dialog.dismiss();
        Intent intent = new Intent(chatLoginCallback.registerCallback.activity, MainActivity.class);
        chatLoginCallback.registerCallback.activity.startActivity(intent);
        // Finishing after startActivity takes the registration screen off the back stack, so Back
        // from the main screen does not return to it.
        chatLoginCallback.registerCallback.activity.finish();
    }
}
