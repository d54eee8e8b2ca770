/*
 * Watches the profile list's scrolling to toggle the title header and to page comments. onScrolled
 * adds up vertical movement and fades the header in or out around a threshold.
 * onScrollStateChanged loads the next comment page when scrolling stops at the end of the list.
 */
package com.gardavio.peiniwan.module.profile;

import android.support.v7.widget.RecyclerView;

class ScrollListener extends RecyclerView.OnScrollListener {

    final ProfileInfoActivity activity;
    private int scrollDistance;
    private boolean scrollingDown = false;

    ScrollListener(ProfileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        scrollingDown = dy > 0;

        // scrollDistance is a running sum of dy, so it tracks the offset from the top. For
        // example, with an imageSize of 200, the header fades in past 310 pixels and fades out
        // again at 310 or less.
        scrollDistance += dy;
        if (scrollDistance > activity.imageSize * 1.55f) {
            // The headerShown check stops a fade being started again while the title is already in that
            // state.
            if (!activity.headerShown) {
                activity.fadeInHeader();
            }
        } else {
            if (activity.headerShown) {
                activity.fadeOutHeader();
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE: {
                int lastVisibleItemPosition = activity.layoutManager.findLastVisibleItemPosition();
                int itemCount = activity.layoutManager.getItemCount();

                // All three must hold: the last item is visible, the last movement was downward,
                // and dataLoaded is false. A short final page of fewer than 5 comments therefore
                // stops further requests.
                if (lastVisibleItemPosition >= itemCount - 1 && scrollingDown && !activity.dataLoaded) {
                    activity.loadComments(activity.lastCommentId);
                }
            }
            break;
        }
    }
}
