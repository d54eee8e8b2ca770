/*
 * Draws one-pixel dividers between album rows.
 */
package com.gardavio.libcommon.album;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class AlbumDividerDecoration extends RecyclerView.ItemDecoration {
    final PhotoAlbumActivity activity;

    AlbumDividerDecoration(PhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each row is offset one pixel from the next, leaving a gap.
        outRect.bottom = 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Decoration onDraw runs before the rows are drawn, so the fill over the whole canvas
        // shows only through those one-pixel gaps.
        c.drawColor(0xFFDDDDDD);
    }
}
