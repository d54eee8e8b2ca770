/*
 * Relays each chat SDK event to the conversation list by posting a MessageRefreshTask through
 * host.post, so the reload is queued instead of run inside the event callback.
 */
package com.gardavio.peiniwan.module;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

class MessageEventListener implements EMEventListener {
    final ConversationListView host;


    MessageEventListener(ConversationListView host) {
        this.host = host;

    }


    @Override
    public void onEvent(EMNotifierEvent event) {
        host.post(new MessageRefreshTask(this));
    }
}
