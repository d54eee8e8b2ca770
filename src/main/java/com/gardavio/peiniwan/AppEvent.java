/*
 * Message object posted on EventBus. type picks which thread's handler acts on it, code names the
 * action, and data carries its argument, such as a Class for the close events or a file path for
 * scan and pick.
 */
package com.gardavio.peiniwan;

public class AppEvent {

    public static final byte BACKGROUND_THREAD = 0x2;

    public static final byte MAIN_THREAD = 0x1;

    /**
     * Codes are plain ints matched in switch statements, so each value has to stay distinct from
     * the others.
     */
    public static final int EVENT_LOW_MEMORY = 1001;

    public static final int EVENT_PLATFORM_LAUCHER_INITED = 20;

    public static final int EVENT_PUBLIC_CLOSE_ALL_EXCEPT = 56;

    public static final int EVENT_PUBLIC_CLOSE_BY_CLASS = 57;

    public static final int EVENT_SCAN_IMAGE_FILE = 61;

    public static final int EVENT_PICK_IMAGE_FILE = 62;

    /**
     * {@link #MAIN_THREAD} / {@link #BACKGROUND_THREAD}
     */
    public byte type;

    public int code;

    public Object data;

    public AppEvent(byte type, int code){
        this.type = type;
        this.code = code;
    }

    public AppEvent(byte type, int code, Object data){
        this.type = type;
        this.code = code;
        this.data = data;
    }

}
