// Stand-in for ShareSDK (third-party sign-in, no registry serves it and its services can't be had):
// a sign-in platform whose client is always there and whose user always authorises at once.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {

    /**
     * The action code of showUser.
     */
    private static final int ACTION_USER_INFOR = 8;

    private final PlatformDb db;

    private PlatformActionListener listener;

    private boolean valid;

    Platform(String name) {
        db = new PlatformDb(name);
    }

    public boolean isClientValid() {
        return true;
    }

    public boolean isValid() {
        return valid;
    }

    public void removeAccount() {
        valid = false;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Signs in and reports it to the listener on the caller's thread.
     */
    public void showUser(String account) {
        valid = true;
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, new HashMap<String, Object>());
        }
    }

    public PlatformDb getDb() {
        return db;
    }
}
