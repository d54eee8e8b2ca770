package com.stone.myapplication.interfaces;

/**
 * Envelope of every server reply: errcode 0 means success, any other code comes with the message
 * to show in errmsg.
 */
public class BaseResponse {
    public int errcode;
    /**
     * Callers show this text as is, for example in a toast.
     */
    public String errmsg;
}
