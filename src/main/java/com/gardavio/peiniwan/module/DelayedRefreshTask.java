package com.gardavio.peiniwan.module;

class DelayedRefreshTask implements Runnable {
    final PullRefreshHandler host;


    DelayedRefreshTask(PullRefreshHandler host) {
        this.host = host;

    }


    @Override
    public void run() {
        // Reloads the list, then closes the refresh header.
        host.host.refreshConversations();
        host.host.refreshLayout.refreshComplete();
    }
}
