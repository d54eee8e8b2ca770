// Stand-in for the Easemob chat SDK (no registry serves it): a text message between two chat users.
package com.easemob.chat;

public class EMMessage {

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    public Direct direct;

    public Status status = Status.CREATE;

    final String from;

    final String to;

    final String text;

    long msgTime;

    EMMessage(Direct direct, String from, String to, String text, long msgTime) {
        this.direct = direct;
        this.from = from;
        this.to = to;
        this.text = text;
        this.msgTime = msgTime;
    }

    /**
     * A text message from the logged-in chat user to {@code to}, not sent yet.
     */
    public static EMMessage createTxtSendMessage(String text, String to) {
        return new EMMessage(Direct.SEND, EMChatManager.getInstance().currentUser, to, text,
                System.currentTimeMillis());
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getText() {
        return text;
    }
}
