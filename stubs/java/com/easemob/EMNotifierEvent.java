// Stand-in for the Easemob chat SDK (no registry serves it): a chat event handed to the listeners.
package com.easemob;

/**
 * For a new message the data is the received EMMessage.
 */
public class EMNotifierEvent {

    public enum Event {
        EventNewMessage, EventOfflineMessage, EventConversationListChanged
    }

    private final Object data;

    public EMNotifierEvent(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
