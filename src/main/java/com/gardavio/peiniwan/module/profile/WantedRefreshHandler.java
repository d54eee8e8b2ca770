/*
 * Connects pull-to-refresh to WantedSectionView. A pull is allowed only when the recycler is
 * scrolled to its top, and starting one resets the cursor to -1 and reloads the first page.
 */
package com.gardavio.peiniwan.module.profile;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class WantedRefreshHandler implements PtrHandler {
  final WantedSectionView owner;

  WantedRefreshHandler(WantedSectionView owner) {
    this.owner = owner;
  }

  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, final View headerView) {
    return PtrDefaultHandler.checkContentCanBePulledDown(frame, owner.recycler, headerView);
  }

  @Override
  public void onRefreshBegin(PtrFrameLayout frame) {
    owner.lastCollectId = -1;
    owner.loadWanted(owner.lastCollectId);
  }
}
