/*
 * Holder for the footer loading row; it adds nothing beyond the base holder.
 */
package com.gardavio.peiniwan.module.date;

import android.view.View;

public class DateLoadHolder extends DateViewHolder {
    public DateLoadHolder(DateListAdapter adapter, View itemView) {
        super(adapter, itemView);
    }

}
