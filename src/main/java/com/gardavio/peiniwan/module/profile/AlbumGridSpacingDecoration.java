/*
 * Gives every album cell 3dp on all four sides, so neighbouring cells end up 6dp apart and the
 * outer edges get 3dp.
 */
package com.gardavio.peiniwan.module.profile;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.stone.myapplication.interfaces.BaseUtil;

class AlbumGridSpacingDecoration extends RecyclerView.ItemDecoration {
  final ProfileAlbumEditActivity owner;

  /**
   * Converted from dp to pixels once, when the decoration is created.
   */
  final int spacing = BaseUtil.dpToPx(3);

  AlbumGridSpacingDecoration(ProfileAlbumEditActivity owner) {
    this.owner = owner;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // 四周间距
    outRect.top = spacing;
    outRect.bottom = spacing;
    outRect.right = spacing;
    outRect.left = spacing;
  }
}
