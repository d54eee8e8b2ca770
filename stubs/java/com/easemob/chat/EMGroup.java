// Stand-in for the Easemob chat SDK (no registry serves it): a chat group. The chat relay has no groups.
package com.easemob.chat;

public class EMGroup {

    String groupName;

    public String getGroupName() {
        return groupName;
    }
}
