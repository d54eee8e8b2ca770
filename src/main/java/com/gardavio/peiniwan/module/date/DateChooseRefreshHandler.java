/*
 * Ties the pull-to-refresh frame to the date choosing screen, so that a pull starts a reload of
 * the date info.
 */
package com.gardavio.peiniwan.module.date;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class DateChooseRefreshHandler implements PtrHandler {
    final DateChooseActivity activity;

    DateChooseRefreshHandler(DateChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // This checks the activity's recycler view, not the content view passed in, so a pull
        // starts only when that list cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.recyclerView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.refreshDateInfo();
    }
}
