/*
 * Keeps the right column of the two-column picker in step with the left one. On every left-column
 * change it looks up the newly shown key in the builder's data map and installs that key's list in
 * the right column.
 */
package com.gardavio.libcommon.dialog.picker;

import java.util.List;

/**
 * The event of scroll to another item
 */

class DictScrollListener implements OnItemChangedListener {

    final DictPickerBuilder builder;
    final LoopView cityView;
    final LoopView areaView;

    DictScrollListener(DictPickerBuilder builder, LoopView cityView, LoopView areaView) {
        this.builder = builder;
        this.cityView = cityView;
        this.areaView = areaView;
    }

    @Override
    public void onItemChanged(int index) {
        // The index argument is not used; the value is read back from the view instead.
        String city = cityView.getCurrentItemValue();
        areaView.setArrayList(builder.config.data.get(city));
    }
}
