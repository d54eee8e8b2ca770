package com.gardavio.libcommon.dialog.picker;

/**
 * No implementation
 */

class EmptyDictPicker {
}
