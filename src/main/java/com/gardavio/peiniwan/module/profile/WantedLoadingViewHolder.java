/*
 * Holder for the footer row (type 2); its visibility is set in WantedAdapter.bindHolder.
 */
package com.gardavio.peiniwan.module.profile;

import android.view.View;

public class WantedLoadingViewHolder extends WantedViewHolder {
  final WantedAdapter owner;

  public WantedLoadingViewHolder(WantedAdapter owner, View view) {
    super(owner, view);
    this.owner = owner;
  }
}
