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
        chatLoginCallback.chatLoginCallback.dialog.dismiss();
        Intent intent = new Intent(chatLoginCallback.chatLoginCallback.activity, MainActivity.class);
        chatLoginCallback.chatLoginCallback.activity.startActivity(intent);
        chatLoginCallback.chatLoginCallback.activity.finish();
    }
}
