/*
 * Connects pull-to-refresh to the square: a pull is allowed only when PtrDefaultHandler finds
 * square.recyclerView can be pulled down, and a refresh resets page to 1 and reloads the banner,
 * whose callback reloads the list.
 */
package com.gardavio.peiniwan.module.square;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class SquarePullHandler implements PtrHandler {
    final SquareLayout square;

    SquarePullHandler(SquareLayout square) {
        this.square = square;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, square.recyclerView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        square.page = 1;
        square.loadFirstPage();
    }
}
