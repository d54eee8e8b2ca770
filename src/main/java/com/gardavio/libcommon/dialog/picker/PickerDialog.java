/*
 * Dialog for the single-value picker. Its selectItem lets callers move the wheel to a value after
 * the dialog has been built.
 */
package com.gardavio.libcommon.dialog.picker;

import android.app.Dialog;
import android.content.Context;

/**
 * This type is used to show a single value picker view
 */

public class PickerDialog extends Dialog {

    private SinglePickerConfig config;

    public PickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    void setConfig(SinglePickerConfig config) {
        this.config = config;
    }

    /**
     * 设置默认选中项
     * @param value
     */
    public void selectItem(String value){
        // config is set only by PickerBuilder.create(); a dialog built any other way has none, and
        // this line would throw.
        if(config.items.size()>0) {
            // The match uses equals, with the first occurrence winning; an absent value changes
            // nothing.
            int selectIndex = config.items.indexOf(value);
            if(selectIndex>=0) {
                config.selectedIndex = selectIndex;
                config.loopView.setCurrentItem(config.selectedIndex);
            }
        }
    }
}
