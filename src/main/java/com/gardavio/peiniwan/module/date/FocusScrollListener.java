/*
 * When the watched view gains focus, scrolls the ScrollView toward its bottom. It also sets
 * commentEnabled, which KeyboardHideListener checks before hiding the keyboard.
 */
package com.gardavio.peiniwan.module.date;

import android.view.View;
import android.widget.ScrollView;

class FocusScrollListener implements View.OnFocusChangeListener {

    final DateCommentActivity activity;

    final ScrollView scrollView;

    FocusScrollListener(DateCommentActivity activity, ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            scrollView.smoothScrollTo(0, scrollView.getHeight());
            activity.commentEnabled = true;
        }
    }
}
