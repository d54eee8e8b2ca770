/*
 * Loads the next page when scrolling stops at the bottom of the list. onScrolled records whether
 * the last movement was downward. When scrolling turns idle, it requests the list view's current
 * page number, but only if the last item is visible, the scroll was downward and more pages
 * remain.
 */
package com.gardavio.peiniwan.module.date;

import android.support.v7.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
  final DateListView dateList;
  private boolean scrolledDown = false;

  LoadMoreScrollListener(DateListView dateList) {
    this.dateList = dateList;
  }

  @Override
  public void onScrolled(RecyclerView view, int dx, int dy) {
    super.onScrolled(view, dx, dy);

    scrolledDown = dy > 0;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    switch (newState) {
      case RecyclerView.SCROLL_STATE_IDLE:
        if (dateList.layoutManager.findLastVisibleItemPosition() >= dateList.layoutManager.getItemCount() - 1
            && scrolledDown && !dateList.noMore) {
          dateList.loadPage(dateList.page);
        }
        break;
    }
  }
}
