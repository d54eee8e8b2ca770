package com.stone.myapplication.interfaces;

/**
 * Session state read by the timeout checks: the time of the last report.
 */
public class SessionRecord {
    /**
     * Zero until the first report sets it.
     */
    public long lastTime;
}
