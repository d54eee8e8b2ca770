// Stand-in for EaseUI (the Easemob chat UI kit, no registry serves it): a chat user's nick and avatar.
package com.easemob.easeui.domain;

public class EaseUser {

    private final String username;

    private String nick;

    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
