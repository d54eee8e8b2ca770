/*
 * Hides the keyboard on the first touch after FocusChangeMarkListener or a marker click listener
 * sets hideKeyboardOnTouch.
 */
package com.gardavio.peiniwan.module.profile;

import android.view.MotionEvent;
import android.view.View;

import com.stone.myapplication.interfaces.BaseUtil;

class TouchHideKeyboardListener implements View.OnTouchListener {

    final ProfileInfoEditActivity activity;

    TouchHideKeyboardListener(ProfileInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.hideKeyboardOnTouch) {
            // Cleared first, so later touches pass through until the flag is set again.
            activity.hideKeyboardOnTouch = false;
            BaseUtil.hideKeyboard(activity);
        }
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}
