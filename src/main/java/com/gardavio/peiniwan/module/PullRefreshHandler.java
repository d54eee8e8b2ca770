/*
 * Drives pull-to-refresh for the conversation list. A pull is allowed only when the list itself
 * can be pulled down, and a started refresh waits before DelayedRefreshTask reloads and closes the
 * header.
 */
package com.gardavio.peiniwan.module;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullRefreshHandler implements PtrHandler {
    final ConversationListView host;


    PullRefreshHandler(ConversationListView host) {
        this.host = host;

    }


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frameLayout, View content, View header) {
        // The check uses host.conversationList rather than the content view passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frameLayout, host.conversationList, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frameLayout) {
        // The reload runs 1000 ms after the refresh begins.
        host.refreshLayout.postDelayed(new DelayedRefreshTask(this), 1000);
    }
}
