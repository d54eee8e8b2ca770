package com.stone.myapplication.interfaces;

/**
 * Report interval setting read by CombinedTimeoutCheck.
 */
public interface IntervalPolicy {
    /**
     * The interval is read together with isEnabled by the timeout check.
     */
    long getInterval();

    boolean isEnabled();
}
