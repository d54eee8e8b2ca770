package com.stone.myapplication.interfaces;

import android.content.Context;

/**
 * Starts and stops the reporting that StartTask and StopTask run.
 */
public interface ReportScheduler {
    /**
     * Both methods take the context the task was run with.
     */
    void doStart(Context context);

    void doStop(Context context);
}
