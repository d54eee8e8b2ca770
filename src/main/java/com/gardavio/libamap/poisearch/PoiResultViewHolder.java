/*
 * Caches the three text views of one result row, stored on the row as its tag.
 */
package com.gardavio.libamap.poisearch;

import android.widget.TextView;

class PoiResultViewHolder {
    final PoiResultAdapter adapter;

    TextView nameView;
    TextView addressView;
    TextView distanceView;

    PoiResultViewHolder(PoiResultAdapter adapter) {
        this.adapter = adapter;
    }
}
