/*
 * Mutable settings and wheel references shared by the builder, the dialog and the confirm
 * listener. cancelable and hasShadow both start as true.
 */
package com.gardavio.libcommon.dialog.picker;

final class PickerConfig {

    boolean cancelable = true; // 默认状态下是可以被取消的

    String title;

    boolean hasShadow = true;

    PickerResultListener listener;

    LoopView dayLoop;

    LoopView hourLoop;

    LoopView minLoop;

    PickerConfig() {
    }
}
