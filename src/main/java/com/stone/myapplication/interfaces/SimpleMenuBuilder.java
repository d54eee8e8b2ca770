/*
 * Builds a menu dialog whose vertical LinearLayout holds one button per SimpleMenuItem, with grey
 * one-pixel dividers between the buttons. Items accumulate across addItems calls. create chooses
 * each button's background by its position, pads buttons by multiples of 8dp, and makes the window
 * full width with 3 × 8dp side padding on the decor view. The dialog is cancelable both by touch
 * outside and by the back key.
 */
package com.stone.myapplication.interfaces;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SimpleMenuBuilder {

    private final Context context;
    private final boolean cancelable = true;
    private final List<SimpleMenuItem> items = new ArrayList<>();
    private final boolean cancelOnTouchOutside = true;

    public SimpleMenuBuilder(Context context) {
        this.context = context;
    }

    /**
     * Null lists are ignored. Entries are appended, so repeated calls grow the menu.
     */
    public SimpleMenuBuilder addItems(List<SimpleMenuItem> list) {
        if (list != null) {
            items.addAll(list);
        }
        return this;
    }

    public SimpleMenuDialog create() {
        SimpleMenuDialog dialog = new SimpleMenuDialog(this.context, StyleIds.Theme_Light_NoTitle_Dialog);
        LinearLayout layout = new LinearLayout(this.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        final float scalaFact = this.context.getResources().getDisplayMetrics().density;
        // 8dp in pixels: density 2.0 gives 16.5, truncated to 16. Buttons then get 32 px side
        // padding and 24 px (16 * 1.5) top and bottom padding.
        final int padPX = (int) (8 * scalaFact + 0.5f);
        final int btnTopIds[] = { DrawableRes.common_selector_dialog_selection_top, DrawableRes.common_selector_dialog_selection_bottom };
        for (int i = 0; i < items.size(); ++i) {
            SimpleMenuItem item = items.get(i);
            Button btn = new Button(this.context);
            btn.setLayoutParams(btnParams);
            // A single item keeps the singleton background. With two items the first is top and
            // the second bottom, and middle items of longer lists get center.
            int bkgId = DrawableRes.common_selector_dialog_selection_singleton;
            if (items.size() > 1) {
                if (i == 0) {
                    bkgId = btnTopIds[0];
                } else if (i == (items.size() - 1)) {
                    bkgId = btnTopIds[1];
                } else {
                    bkgId = DrawableRes.common_selector_dialog_selection_center;
                }
            }
            btn.setBackgroundResource(bkgId);
            btn.setPadding(padPX * 2, (int) (padPX * 1.5f), padPX * 2, (int) (padPX * 1.5f));
            btn.setGravity(Gravity.CENTER);
            btn.setText(item.text);
            btn.setTextColor(0xFF707070);
            btn.setTextSize(19.0f);
            btn.setOnClickListener(item.listener);
            layout.addView(btn);
            if (i != (items.size() - 1)) {
                View line = new View(this.context);
                line.setLayoutParams(lineParams);
                line.setBackgroundColor(0xFFCCCCCC);
                layout.addView(line);
            }
        }
        Window dialogWindow = dialog.getWindow();
        // Side padding is 3 * padPX, e.g. 48 px at density 2.0, which insets the full-width
        // window's content.
        dialogWindow.getDecorView().setPadding(padPX * 3, 0, padPX * 3, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }
}
