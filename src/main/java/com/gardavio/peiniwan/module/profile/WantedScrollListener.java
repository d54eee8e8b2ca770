package com.gardavio.peiniwan.module.profile;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.em;

/**
 * Records the direction of the last scroll so that load more only fires after a downward scroll.
 */
class WantedScrollListener extends em {
  final WantedSectionView owner;

  private boolean scrolledDown = false;

  WantedScrollListener(WantedSectionView owner) {
    this.owner = owner;
  }

  @Override
  public void a(RecyclerView recyclerView, int dx, int dy) {
    super.a(recyclerView, dx, dy);
    // 获取滚动的方向
    scrolledDown = dy > 0;
  }

  @Override
  public void a(RecyclerView recyclerView, int newState) {
    super.a(recyclerView, newState);
    switch (newState) {
      case RecyclerView.SCROLL_STATE_IDLE:
        // 如果列表滚动到底部且已经滚动, 触发加载更多请求
        if (owner.layoutManager.l() >= (owner.layoutManager.A() - 1)
            && scrolledDown && !owner.noMore) {
          owner.loadWanted(owner.lastCollectId);
        }
      // Falling through from the idle case is harmless, since default only breaks.
      default:
        break;
    }
  }
}
