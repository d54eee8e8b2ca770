/*
 * Callback for a picker column whose selected position has changed.
 */
package com.gardavio.libcommon.dialog.picker;

/**
 * 滑动监听
 */

public interface OnItemChangedListener {
    void onItemChanged(int position);
}
