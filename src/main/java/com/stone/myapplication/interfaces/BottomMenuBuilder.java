/*
 * Builds a bottom-anchored dialog that stacks one button per BottomMenuItem above a cancel button
 * taken from a layout resource. create makes the window full width and content height with a
 * rising animation. For each item it then adds a Button whose background depends on the item's
 * position, plus a one-pixel grey divider between neighbouring buttons. The cancel button gets
 * cancelText when set, and is made visible with the cancel listener only when a listener was
 * given. setItems must be called before create, because create iterates the list.
 */
package com.stone.myapplication.interfaces;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import java.util.List;

public class BottomMenuBuilder {
    /**
     * Applied to both setCanceledOnTouchOutside and setCancelable in create.
     */
    private boolean cancelable = true;
    /**
     * Picks the shadowed or the no-shadow dialog theme in create.
     */
    private boolean showShadow = true;
    private Context context;
    /**
     * The caller's list is stored by reference and read item by item in create.
     */
    private List<BottomMenuItem> items;
    private View.OnClickListener cancelListener;
    /**
     * Replaces the cancel button's layout text only when non-empty.
     */
    private String cancelText;

    public BottomMenuBuilder(Context context) {
        this.context = context;
    }

    public BottomMenuBuilder setItems(List<BottomMenuItem> list) {
        this.items = list;
        return this;
    }

    public BottomMenuBuilder setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public Dialog create() {
        Dialog dialog = new Dialog(this.context, this.showShadow ? StyleIds.Theme_Light_NoTitle_Dialog : StyleIds.Theme_Light_NoTitle_NoShadow_Dialog);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(StyleIds.Animation_Bottom_Rising);
        // Clearing the decor view padding lets the full-width window reach the screen edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        View layout = LayoutInflater.from(this.context).inflate(LayoutIds.dialog_bottom_menu, null);
        Button btnCancel = layout.findViewById(ViewIds.btn_cancel);
        ViewGroup layItemContainer = layout.findViewById(ViewIds.lay_container);
        ViewGroup.LayoutParams btnParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup.LayoutParams lineParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        final float scalaFact = this.context.getResources().getDisplayMetrics().density;
        // 8dp converted to pixels: density 3.0 gives 24.5, which is truncated to 24.
        final int padPX = (int) (8 * scalaFact + 0.5f);
        for (int i = 0; i < this.items.size(); ++i) {
            BottomMenuItem item = this.items.get(i);
            Button btn = new Button(this.context);
            btn.setLayoutParams(btnParams);
            // Center is the default background. With several items the first gets top and the last
            // gets bottom, and a single item gets singleton. Example: 3 items give top, center,
            // bottom.
            int bkgId = DrawableRes.common_selector_dialog_selection_center;
            if (this.items.size() > 1) {
                if (i == 0) {
                    bkgId = DrawableRes.common_selector_dialog_selection_top;
                } else if (i == (this.items.size() - 1)) {
                    bkgId = DrawableRes.common_selector_dialog_selection_bottom;
                }
            } else if (this.items.size() == 1) {
                bkgId = DrawableRes.common_selector_dialog_selection_singleton;
            }

            btn.setBackgroundResource(bkgId);
            btn.setPadding(0, padPX, 0, padPX);
            btn.setGravity(Gravity.CENTER);
            btn.setText(item.text);
            btn.setTextColor(0xFF007AFF); //蓝色
            btn.setTextSize(17.0f);
            btn.setOnClickListener(item.listener);
            layItemContainer.addView(btn);
            // Dividers go only between buttons, so n items add n - 1 lines.
            if (i != (this.items.size() - 1)) {
                View line = new View(this.context);
                line.setLayoutParams(lineParams);
                line.setBackgroundColor(0xFFCCCCCC);//灰色
                layItemContainer.addView(line);
            }
        }
        if (!TextUtils.isEmpty(cancelText)) {
            btnCancel.setText(cancelText);
        }
        // Without a listener the cancel button keeps the visibility set in the layout.
        if (this.cancelListener != null) {
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setOnClickListener(this.cancelListener);
        }

        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(this.cancelable);
        dialog.setCancelable(this.cancelable);
        return dialog;
    }
}
