package com.gardavio.libcommon.dialog.picker;

import java.util.List;
import java.util.Map;

/**
 * 2 Columns dialog configuration
 */

final class DictPickerConfig {

    /**
     * Set in the builder's constructor; an empty map when loading fails.
     */
    Map<String, List<String>> data; // 数据源
    PickerArrayListener listener;   // 点击事件
    LoopView cityView;
    LoopView areaView;
    int cityIndex;          // 左列定位
    boolean withShadow = true;  // 默认有阴影
    boolean cancelable = true;  // 是否可点击取消
}
