// Stand-in for the Easemob chat SDK (no registry serves it): a chat room. The chat relay has no rooms.
package com.easemob.chat;

public class EMChatRoom {

    String name;

    public String getName() {
        return name;
    }
}
