/*
 * Empty click handler set on WantedSectionView itself; a tap on the section does nothing.
 */
package com.gardavio.peiniwan.module.profile;

import android.view.View;

class WantedViewClickListener implements View.OnClickListener {
  final WantedSectionView owner;

  WantedViewClickListener(WantedSectionView owner) {
    this.owner = owner;
  }

  @Override public void onClick(View view) {
  }
}
