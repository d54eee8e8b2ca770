/*
 * Receives the value shown when the picker's confirm button is clicked.
 */
package com.gardavio.libcommon.dialog.picker;

/**
 * 选中某一项时事件回调
 */

public interface PickerListener {
    void onItemSelected(String selected);
}
