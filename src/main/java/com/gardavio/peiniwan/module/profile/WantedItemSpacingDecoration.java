/*
 * Adds 2.5dp above the first row and below the last row of the list, and leaves every other offset
 * at zero.
 */
package com.gardavio.peiniwan.module.profile;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.stone.myapplication.interfaces.BaseUtil;

class WantedItemSpacingDecoration extends RecyclerView.ItemDecoration {
  final WantedSectionView owner;

  int spacing = BaseUtil.dpToPx(2.5f);

  WantedItemSpacingDecoration(WantedSectionView owner) {
    this.owner = owner;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // 垂直间距
    if (parent.getChildAdapterPosition(view) == 0) {
      outRect.top = spacing;
    } else if (parent.getChildAdapterPosition(view) >= owner.adapter.getItemCount() - 1) {
      outRect.bottom = spacing;
    }
  }
}
