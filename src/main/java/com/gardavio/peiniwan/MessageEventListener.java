/*
 * Receives the chat SDK events it was registered for (new messages) and reposts each one to the
 * main thread as a NewMessageTask through App.mainHandler.
 */
package com.gardavio.peiniwan;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

class MessageEventListener implements EMEventListener {

    final App app;

    MessageEventListener(App app) {
        this.app = app;
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        app.mainHandler.post(new NewMessageTask(this, event));
    }
}
