/*
 * Adapts the activity's poiItems list to the result list, showing each item's title, snippet and
 * distance. Rows are recycled and carry a PoiResultViewHolder in their tag, so the three text
 * views are looked up only once per row.
 */
package com.gardavio.libamap.poisearch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.stone.myapplication.interfaces.LayoutRes;
import com.stone.myapplication.interfaces.ResourceIds;

class PoiResultAdapter extends BaseAdapter {
    final PoiKeywordSearchActivity activity;

    PoiResultAdapter(PoiKeywordSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null poiItems means there are no results yet and gives zero rows.
        return activity.poiItems != null ? activity.poiItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return activity.poiItems != null ? activity.poiItems.get(position) : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.list_poi_result, null);
        }

        PoiResultViewHolder viewHolder = (PoiResultViewHolder) view.getTag();

        // A recycled view already carries its holder; only freshly inflated rows need the lookups.
        if (viewHolder == null) {
            viewHolder = new PoiResultViewHolder(this);
            viewHolder.nameView = (TextView) view.findViewById(ResourceIds.tx_name);
            viewHolder.addressView = (TextView) view.findViewById(ResourceIds.tx_address);
            viewHolder.distanceView = (TextView) view.findViewById(ResourceIds.tx_dist);

            view.setTag(viewHolder);
        }

        PoiItem item = activity.poiItems.get(position);

        viewHolder.nameView.setText(item.getTitle());
        viewHolder.addressView.setText(item.getSnippet());
        // A distance of 0 or less hides the label but keeps its space. For example, 250 shows as
        // 250m, while 0 still sets the text 0m but it stays invisible.
        viewHolder.distanceView.setVisibility(item.getDistance() > 0 ? View.VISIBLE : View.INVISIBLE);
        viewHolder.distanceView.setText(String.valueOf(item.getDistance()) + "m");

        return view;
    }
}
