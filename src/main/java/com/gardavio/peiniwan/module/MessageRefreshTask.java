/*
 * Runnable queued by MessageEventListener; when run, it reloads the conversations of the list view
 * that the listener belongs to.
 */
package com.gardavio.peiniwan.module;

class MessageRefreshTask implements Runnable {
    final MessageEventListener host;


    MessageRefreshTask(MessageEventListener host) {
        this.host = host;

    }


    @Override
    public void run() {
        host.host.refreshConversations();
    }
}
