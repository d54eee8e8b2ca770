/*
 * Loads the next page when scrolling settles with the last row visible after a downward scroll,
 * unless the last page has already arrived.
 */
package com.gardavio.peiniwan.module.profile;

import android.support.v7.widget.RecyclerView;

class WantedScrollListener extends RecyclerView.OnScrollListener {
  final WantedSectionView owner;

  private boolean scrolledDown = false;

  WantedScrollListener(WantedSectionView owner) {
    this.owner = owner;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    // 获取滚动的方向
    scrolledDown = dy > 0;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    switch (newState) {
      case RecyclerView.SCROLL_STATE_IDLE:
        // 如果列表滚动到底部且已经滚动, 触发加载更多请求
        if (owner.layoutManager.findLastVisibleItemPosition() >= (owner.layoutManager.getItemCount() - 1)
            && scrolledDown && !owner.noMore) {
          // A load already in flight makes this call a no-op, because loadWanted checks the
          // loading flag.
          owner.loadWanted(owner.lastCollectId);
        }
      default:
        break;
    }
  }
}
