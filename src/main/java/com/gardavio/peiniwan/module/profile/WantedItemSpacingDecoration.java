package com.gardavio.peiniwan.module.profile;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ei;
import android.support.v7.widget.eu;
import android.view.View;

import com.stone.myapplication.interfaces.BaseUtil;

/**
 * Adds vertical space only before the first item and after the last. Items in between get no gap.
 */
class WantedItemSpacingDecoration extends ei {
  final WantedSectionView owner;

  int spacing = BaseUtil.dpToPx(2.5f);

  WantedItemSpacingDecoration(WantedSectionView owner) {
    this.owner = owner;
  }

  @Override
  public void a(Rect outRect, View view, RecyclerView parent, eu state) {
    // 垂直间距
    if (parent.c(view) == 0) {
      outRect.top = spacing;
    } else if (parent.c(view) >= owner.adapter.a() - 1) {
      outRect.bottom = spacing;
    }
  }
}
