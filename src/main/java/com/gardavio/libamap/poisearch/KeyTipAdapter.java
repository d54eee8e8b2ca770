/*
 * Adapts the activity's tips list to the keyword suggestion list, reading the field on every call,
 * so replacing the list on the activity changes what the list shows the next time it asks.
 */
package com.gardavio.libamap.poisearch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.stone.myapplication.interfaces.LayoutRes;

class KeyTipAdapter extends BaseAdapter {
    final PoiKeywordSearchActivity activity;

    KeyTipAdapter(PoiKeywordSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null tips list counts as empty, so no rows are requested before suggestions exist.
        return activity.tips != null ? activity.tips.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return activity.tips != null ? activity.tips.get(position) : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // Recycled rows are reused as they are, and the inflated row is itself the TextView that
        // is cast below.
        if (view == null) view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.list_poi_key, null);

        ((TextView) view).setText(activity.tips.get(position).getName());

        return view;
    }
}
