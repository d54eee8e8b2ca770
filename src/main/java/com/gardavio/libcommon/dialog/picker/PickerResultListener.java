/*
 * Receives the picked values as a three-element array: day text, hour, then minute.
 */
package com.gardavio.libcommon.dialog.picker;

public interface PickerResultListener {

    public void onPicked(String[] values);

}
