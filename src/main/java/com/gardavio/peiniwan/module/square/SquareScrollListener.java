package com.gardavio.peiniwan.module.square;

import android.support.v7.widget.RecyclerView;

/**
 * Loads more at the bottom, hides the date panel while dragging and shows it after scrolling
 * stops.
 */
class SquareScrollListener extends RecyclerView.OnScrollListener {
    final SquareLayout square;

    private boolean scrolledDown = false;

    SquareScrollListener(SquareLayout square) {
        this.square = square;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only the latest scroll step counts, so the load-more check uses the direction of the
        // final movement before idle.
        scrolledDown = dy > 0;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                square.adapter.onScrollIdle();
                // The last visible position reaching itemCount - 1 means the final row of the
                // attached adapter is on screen.
                if (square.layoutManager.findLastVisibleItemPosition() >= square.layoutManager.getItemCount()-1) {
                    // Loads square.page only after a downward scroll with pages left; loadPage
                    // itself drops the call if a request is in flight.
                    if(scrolledDown && !square.noMore){
                        square.loadPage(square.page);
                    }
                }
                // A show task is posted on every idle state, and showDatePanel ignores it while
                // the panel is still VISIBLE.
                square.postDelayed(new ScrollIdleTask(this), 500L);
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                square.adapter.onScrollDragging();
                square.hideDatePanel();
                break;
        }
    }
}
