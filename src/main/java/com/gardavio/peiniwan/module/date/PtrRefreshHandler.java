/*
 * Connects the pull-to-refresh frame to the list. A pull is allowed only when the recycler view
 * can't scroll further up. Starting a refresh resets paging to page 1, so the reply replaces the
 * list.
 */
package com.gardavio.peiniwan.module.date;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PtrRefreshHandler implements PtrHandler {
  final DateListView dateList;

  PtrRefreshHandler(DateListView dateList) {
    this.dateList = dateList;
  }

  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
    return PtrDefaultHandler.checkContentCanBePulledDown(frame, dateList.recycler, header);
  }

  @Override
  public void onRefreshBegin(PtrFrameLayout frame) {
    dateList.page = 1;
    dateList.loadPage(dateList.page);
  }
}
