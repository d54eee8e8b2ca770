/*
 * Opens the picture layout's menu dialog on click and does not show it again if it is already
 * showing. If menuDialog has not been created yet, it only logs an error.
 */
package com.gardavio.peiniwan.frame.widget;

import android.view.View;

import com.stone.myapplication.interfaces.LogUtil;

class PictureMenuClickListener implements View.OnClickListener {

    final PictureLayout layout;

    PictureMenuClickListener(PictureLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.menuDialog == null) {
            LogUtil.error("invoke PictureLayout#initMenuDialog() first !");
        } else {
            if (!layout.menuDialog.isShowing()) {
                layout.menuDialog.show();
            }
        }
    }
}
