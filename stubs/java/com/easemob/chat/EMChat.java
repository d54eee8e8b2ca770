// Stand-in for the Easemob chat SDK (no registry serves it): SDK entry, started by EaseUI.init.
package com.easemob.chat;

import android.content.Context;

public class EMChat {

    private static final EMChat instance = new EMChat();

    public static EMChat getInstance() {
        return instance;
    }

    /**
     * Starts the SDK for this process: no listeners, no conversations, and the login kept from
     * the last run (see EMChatManager).
     */
    public void init(Context context) {
        EMChatManager.getInstance().init(context);
    }

    public void setDebugMode(boolean debugMode) {
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().loggedIn;
    }
}
