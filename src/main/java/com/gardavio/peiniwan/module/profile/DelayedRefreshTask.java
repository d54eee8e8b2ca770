package com.gardavio.peiniwan.module.profile;

/**
 * Runnable posted by DateListView to start its pull-to-refresh in code, without a user pull.
 */
class DelayedRefreshTask implements Runnable {

    final DateListView owner;

    DelayedRefreshTask(DateListView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshLayout.autoRefresh();
    }

}
