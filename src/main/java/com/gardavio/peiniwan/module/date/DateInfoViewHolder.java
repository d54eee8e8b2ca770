/*
 * Base holder for both DateInfoAdapter row types. It keeps a reference to the adapter that created
 * it.
 */
package com.gardavio.peiniwan.module.date;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DateInfoViewHolder extends RecyclerView.ViewHolder {

    final DateInfoAdapter adapter;

    public DateInfoViewHolder(DateInfoAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
