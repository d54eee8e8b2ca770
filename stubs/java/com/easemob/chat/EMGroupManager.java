// Stand-in for the Easemob chat SDK (no registry serves it): groups. The chat relay has none, so
// there is nothing to load and no group to find.
package com.easemob.chat;

public class EMGroupManager {

    private static final EMGroupManager instance = new EMGroupManager();

    public static EMGroupManager getInstance() {
        return instance;
    }

    public void loadAllGroups() {
    }

    public EMGroup getGroup(String groupId) {
        return null;
    }
}
