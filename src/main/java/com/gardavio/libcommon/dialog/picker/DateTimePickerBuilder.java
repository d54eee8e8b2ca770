/*
 * Builds a dialog anchored to the bottom of the screen with three scrolling wheels: a day option,
 * an hour and a minute. When the finish view is tapped, the three selected strings go to a
 * listener. The setters fill one PickerConfig. build() inflates the layout, fills and places the
 * wheels, stores them in that same config and hands the config to the dialog.
 * PickerConfirmListener later reads the wheels back through getCurrentValues(). So build() must
 * run before any confirm click, and a result listener must be set by then.
 */
package com.gardavio.libcommon.dialog.picker;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.stone.myapplication.interfaces.DateTimeRangeIds;
import com.stone.myapplication.interfaces.LayoutIds;
import com.stone.myapplication.interfaces.StyleIds;
import com.stone.myapplication.interfaces.ViewIds;

import java.util.Arrays;
import java.util.List;

public class DateTimePickerBuilder {

    private final Context context;

    /**
     * Shared by reference with the built dialog and with PickerConfirmListener, which reaches the
     * listener field through this builder.
     */
    final PickerConfig config;

    public DateTimePickerBuilder(Context context) {
        this.context = context;
        config = new PickerConfig();
    }

    public DateTimePickerBuilder setTitle(String title) {
        config.title = title;
        return this;
    }

    /**
     * Reads the wheels that build() stored in config, so calling it before build() hits null
     * wheels. The order is fixed as day text, zero-padded hour, zero-padded minute. With no
     * scrolling this gives the first range entry, "12" and "30".
     */
    final String[] getCurrentValues() {
        String[] result = new String[3];
        result[0] = config.dayLoop.getCurrentItemValue();
        result[1] = config.hourLoop.getCurrentItemValue();
        result[2] = config.minLoop.getCurrentItemValue();
        return result;
    }

    public DateTimePickerBuilder setOnPickedListener(PickerResultListener listener) {
        config.listener = listener;
        return this;
    }

    public ThemedPickerDialog build() {
        int themeResId;
        // hasShadow defaults to true in PickerConfig, which picks the shadowed dialog theme unless
        // it was changed before build().
        if (config.hasShadow) {
            themeResId = StyleIds.Theme_Light_NoTitle_Dialog;
        }
        else {
            themeResId = StyleIds.Theme_Light_NoTitle_NoShadow_Dialog;
        }

        ThemedPickerDialog dialog = new ThemedPickerDialog(context, themeResId);
        View view = LayoutInflater
                .from(context)
                .inflate(LayoutIds.layout_picker_pnw_event_datetime, null);

        LoopView dayLoop = (LoopView) view.findViewById(ViewIds.loop_day);
        String[] items = context.getResources()
                .getStringArray(DateTimeRangeIds.pnw_date_time_range);
        // The day wheel lists the resource string array in order, starts on its first entry and
        // does not wrap around, unlike the hour and minute wheels.
        dayLoop.setArrayList(Arrays.asList(items));
        dayLoop.setCurrentItem(0);
        dayLoop.setNotLoop();

        LoopView hourLoop = (LoopView) view.findViewById(ViewIds.loop_hour);
        // Hours run from "00" to "23" and start at index 12, which is "12". Minutes below run from
        // "00" to "59" and start at index 30, which is "30".
        hourLoop.setArrayList(createNumberList(0, 24));
        hourLoop.setCurrentItem(12);

        LoopView minLoop = (LoopView) view.findViewById(ViewIds.loop_min);
        minLoop.setArrayList(createNumberList(0, 60));
        minLoop.setCurrentItem(30);

        View view_confirm = view.findViewById(ViewIds.tx_finish);
        // The listener holds this builder so it can read the wheels and the result listener at
        // click time rather than at build time.
        view_confirm.setOnClickListener(new PickerConfirmListener(this, dialog));

        Window window = dialog.getWindow();
        // Zero decor padding, full width, wrap height and bottom gravity make the dialog span the
        // bottom edge of the screen. The rising animation brings it in from there.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(StyleIds.Animation_Bottom_Rising);

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(config.cancelable);
        dialog.setCancelable(config.cancelable);

        // The wheels are stored only after they are set up. getCurrentValues() reads these fields.
        config.dayLoop = dayLoop;
        config.hourLoop = hourLoop;
        config.minLoop = minLoop;
        dialog.setConfig(config);
        return dialog;
    }

    /**
     * Returns count labels starting at min, with a 0 prefix below ten. For example,
     * createNumberList(0, 24) gives "00", "01" … "23". Values of 100 or more would get three
     * digits.
     */
    private static List<String> createNumberList(int min, int count) {
        String[] result = new String[count];
        int max = min + count;
        for (int i = min; i < max; i++) {
            String str = (i < 10) ? "0" : "";
            str += i;
            result[i - min] = str;
        }
        return Arrays.asList(result);
    }

}
