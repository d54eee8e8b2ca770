/*
 * On any touch of the watched view, hides the keyboard once if commentEnabled is set, then clears
 * the flag. Returning false leaves the touch to the view's normal handling.
 */
package com.gardavio.peiniwan.module.date;

import android.view.MotionEvent;
import android.view.View;

import com.stone.myapplication.interfaces.BaseUtil;

class KeyboardHideListener implements View.OnTouchListener {

    final DateCommentActivity activity;

    KeyboardHideListener(DateCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.commentEnabled) {
            activity.commentEnabled = false;
            BaseUtil.hideKeyboard(activity);
        }
        return false;
    }
}
