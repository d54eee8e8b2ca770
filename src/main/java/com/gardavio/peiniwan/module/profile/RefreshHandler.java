/*
 * Connects a DateListView's pull-to-refresh to its data. It allows a pull only when the list can't
 * scroll further up, and starts the load that matches the page's userType.
 */
package com.gardavio.peiniwan.module.profile;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RefreshHandler implements PtrHandler {

    final DateListView view;
    final byte userType;

    RefreshHandler(DateListView view, byte userType) {
        this.view = view;
        this.userType = userType;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout layout, View content, View header) {
        // Checks the page's RecyclerView rather than the content view passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(layout, view.recyclerView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout layout) {
        // Type 1 loads through loadOrders and type 2 through loadTargets; any other type starts no
        // request.
        switch (userType){
            case 1:
                view.loadOrders();
                break;
            case 2:
                view.loadTargets();
                break;
        }
    }

}
