package com.gardavio.libcommon.dialog.picker;

/**
 * Callback fired when the two-column dialog is confirmed.
 */
public interface PickerArrayListener {
    /**
     * @param selected [city, area]
     */
    void onSelected(String[] selected);
}
