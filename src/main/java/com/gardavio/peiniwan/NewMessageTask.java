/*
 * Runs on the main thread and passes the event's data, cast to EMMessage, to EaseUI's notifier as
 * a new message.
 */
package com.gardavio.peiniwan;

import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.controller.EaseUI;

class NewMessageTask implements Runnable {

    final MessageEventListener listener;

    final EMNotifierEvent event;

    NewMessageTask(MessageEventListener listener, EMNotifierEvent event) {
        this.listener = listener;
        this.event = event;
    }

    @Override
    public void run() {
        EMMessage message = (EMMessage) event.getData();
        EaseUI.getInstance().getNotifier().onNewMsg(message);
    }

}
