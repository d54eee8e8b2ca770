/*
 * Closes the picture layout's menu dialog on click. It reads menuDialog at click time, so the
 * dialog must exist by then.
 */
package com.gardavio.peiniwan.frame.widget;

import android.view.View;

class DismissMenuClickListener implements View.OnClickListener {

    final PictureLayout pictureLayout;

    DismissMenuClickListener(PictureLayout pictureLayout) {
        this.pictureLayout = pictureLayout;
    }

    @Override
    public void onClick(View v) {
        pictureLayout.menuDialog.dismiss();
    }
}
