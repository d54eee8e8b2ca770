/*
 * On click, scrolls the ScrollView toward its bottom and sets commentEnabled, so the next touch
 * seen by KeyboardHideListener hides the keyboard.
 */
package com.gardavio.peiniwan.module.date;

import android.view.View;
import android.widget.ScrollView;

class ScrollToCommentListener implements View.OnClickListener {

    final DateCommentActivity activity;

    final ScrollView scrollView;

    ScrollToCommentListener(DateCommentActivity activity, ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public void onClick(View v) {
        scrollView.smoothScrollTo(0, scrollView.getHeight());
        activity.commentEnabled = true;
    }
}
