package com.gardavio.libcommon.dialog.picker;

import java.util.ArrayList;
import java.util.List;

/**
 * Single picker config
 */

final class SinglePickerConfig {
    /**
     * Final, so callers fill this list rather than replace it.
     */
    final List<String> items;       // Picker data
    String title;                   // Dialog title
    String unit;                    // Unit text
    /**
     * create() applies this only when items is non-empty; selectItem() overwrites it with a
     * matched index.
     */
    int selectedIndex = 0;          // Default position
    PickerListener listener;        // On confirm button clicked
    /**
     * Null until create() runs.
     */
    LoopView loopView;              // Internal instance for scrolling
    boolean withShadow = true;      // Apply shadow
    boolean cancelable = true;      // Cancellable

    /**
     * Items start empty, so create() keeps selectedIndex at 0 until data is added.
     */
    SinglePickerConfig() {
        items = new ArrayList<>();
    }
}
