/*
 * Adds equal spacing around every photo cell.
 */
package com.gardavio.libcommon.album;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class WallSpacingDecoration extends RecyclerView.ItemDecoration {
    final PhotoWallActivity activity;
    final int spacing;

    WallSpacingDecoration(PhotoWallActivity activity, int spacing) {
        this.activity = activity;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Padding all four sides means neighbouring cells sit two spacings apart while grid edges
        // get one, e.g. a spacing of 6 pixels leaves 12 between cells.
        outRect.top = spacing;
        outRect.bottom = spacing;
        outRect.right = spacing;
        outRect.left = spacing;
    }
}
