/*
 * Base holder for both row types. It keeps the adapter so a row's click handling can call back
 * into it.
 */
package com.gardavio.peiniwan.module.date;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DateViewHolder extends RecyclerView.ViewHolder {
    final DateListAdapter adapter;

    public DateViewHolder(DateListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

}
