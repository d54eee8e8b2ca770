package com.gardavio.peiniwan.module.date;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base holder for both row types, keeping a reference to its adapter.
 */
public class DateViewHolder2 extends RecyclerView.ViewHolder {

    final DateInfoAdapter adapter;

    public DateViewHolder2(DateInfoAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
