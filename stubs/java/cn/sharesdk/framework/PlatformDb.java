// Stand-in for ShareSDK (third-party sign-in, no registry serves it): the signed-in platform user.
// One user per platform, so the same openid comes back at every sign-in with that platform.
package cn.sharesdk.framework;

public class PlatformDb {

    private final String platformName;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public String getUserId() {
        return "openid_" + platformName;
    }

    public String getUserName() {
        return platformName + "用户";
    }

    /**
     * "m" or "f".
     */
    public String getUserGender() {
        return "m";
    }
}
