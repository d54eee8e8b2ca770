package com.gardavio.peiniwan.module.profile;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Decides when pull to refresh may start, and restarts paging from the first page.
 */
class WantedRefreshHandler implements in.srain.cube.views.ptr.f {
  final WantedSectionView owner;

  WantedRefreshHandler(WantedSectionView owner) {
    this.owner = owner;
  }

  @Override
  public boolean a(PtrFrameLayout frame, View content, final View headerView) {
    return in.srain.cube.views.ptr.a.b(frame, owner.recycler, headerView);
  }

  @Override
  public void a(PtrFrameLayout frame) {
    // Resetting to -1 first makes the callback replace the list instead of appending to it.
    owner.lastCollectId = -1;
    owner.loadWanted(owner.lastCollectId);
  }
}
