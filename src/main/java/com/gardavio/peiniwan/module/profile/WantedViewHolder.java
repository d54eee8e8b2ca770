/*
 * Base holder for every WantedAdapter row; it keeps a reference to the adapter that created it.
 */
package com.gardavio.peiniwan.module.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class WantedViewHolder extends RecyclerView.ViewHolder {
  final WantedAdapter owner;

  public WantedViewHolder(WantedAdapter owner, View view) {
    super(view);
    this.owner = owner;
  }
}
