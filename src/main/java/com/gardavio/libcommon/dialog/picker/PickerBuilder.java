/*
 * Fluent builder for a single-column picker dialog. The setters fill a SinglePickerConfig.
 * create() then inflates the layout, loads the items into a LoopView, styles the window as a
 * full-width sheet at the bottom, and stores the LoopView and config in the dialog.
 * getSelectedValue and PickerDialog.selectItem rely on that stored LoopView, so they work only
 * after create().
 */
package com.gardavio.libcommon.dialog.picker;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.stone.myapplication.interfaces.ViewIds;
import com.stone.myapplication.interfaces.LayoutIds;
import com.stone.myapplication.interfaces.StyleIds;

import java.util.List;

/**
 * The Builder of single value picker dialog
 */

public class PickerBuilder {

    private final Context context;
    final SinglePickerConfig config;

    public PickerBuilder(Context context) {
        this.context = context;
        config = new SinglePickerConfig();
    }

    final String getSelectedValue() {
        // config.loopView is null until create() has run.
        return config.loopView.getCurrentItemValue();
    }

    /**
     * 设置需要加载的数据
     * @param items
     * @return
     */
    public PickerBuilder setItems(List<String> items) {
        // The config keeps its own list, so this replaces any earlier items; the caller's list
        // object itself is not retained.
        config.items.clear();
        config.items.addAll(items);
        return this;
    }

    public PickerBuilder setTitle(String title) {
        config.title = title;
        return this;
    }

    public PickerBuilder setUnit(String unit) {
        config.unit = unit;
        return this;
    }

    /**
     * 显示数据时默认定位到某一个index
     * @param index
     * @return
     */
    public PickerBuilder setDefaultIndex(int index) {
        // There is no range check here; the index is applied in create(), and only when items
        // exist.
        config.selectedIndex = index;
        return this;
    }

    public PickerBuilder setListener(PickerListener listener) {
        config.listener = listener;
        return this;
    }

    // 创建dialog UI
    public PickerDialog create() {
        PickerDialog dialog = new PickerDialog(
                context,
                config.withShadow
                        ? StyleIds.Theme_Light_NoTitle_Dialog
                        : StyleIds.Theme_Light_NoTitle_NoShadow_Dialog
        );
        View view = LayoutInflater.from(context).inflate(LayoutIds.layout_picker_data, null);

        // A null or empty title or unit leaves the text the layout already has.
        if (!TextUtils.isEmpty(config.title)) {
            ((TextView) view.findViewById(ViewIds.tx_title)).setText(config.title);
        }

        if (!TextUtils.isEmpty(config.unit)) {
            ((TextView) view.findViewById(ViewIds.tx_unit)).setText(config.unit);
        }

        LoopView loopView = (LoopView) view.findViewById(ViewIds.loop_data);
        loopView.setArrayList(config.items);//传入需要加载的数据
        loopView.init();
        // Positioning is skipped for an empty list.
        if (config.items.size() > 0) {
            loopView.setCurrentItem(config.selectedIndex);//设置默认显示的数据
        }

        // The confirm handler reads the value from this builder at click time, not now.
        view.findViewById(ViewIds.tx_finish).setOnClickListener(new ConfirmClickListener(this, dialog));
        Window window = dialog.getWindow();
        // Zero padding together with a MATCH_PARENT width lets the dialog span the full screen
        // width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(StyleIds.Animation_Bottom_Rising);
        dialog.setContentView(view);
        // config.cancelable controls both outside taps and the back key.
        dialog.setCanceledOnTouchOutside(config.cancelable);
        dialog.setCancelable(config.cancelable);

        // This shares the same config object with the dialog, so later selectItem calls move this
        // LoopView.
        config.loopView = loopView;
        dialog.setConfig(config);

        return dialog;
    }
}
