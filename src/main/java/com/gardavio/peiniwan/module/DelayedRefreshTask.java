package com.gardavio.peiniwan.module;

class DelayedRefreshTask implements Runnable {
    final PullRefreshHandler host;


    DelayedRefreshTask(PullRefreshHandler host) {
        this.host = host;

    }


    @Override
    public void run() {
        // Reloads the list before the refresh layout's c() call runs.
        host.host.refreshConversations();
        host.host.refreshLayout.c();
    }
}
