/*
 * Starts the screen's pull-to-refresh from code, which then runs the frame's refresh handler.
 */
package com.gardavio.peiniwan.module.date;

class RefreshTask implements Runnable {
    final DateChooseActivity activity;

    RefreshTask(DateChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.ptrFrame.autoRefresh();
    }
}
