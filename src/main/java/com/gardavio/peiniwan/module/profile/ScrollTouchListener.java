/*
 * Reports the scroll view's current vertical offset to the owner's menuClickListener on each touch
 * event. It returns false so the scroll view still handles the touch itself.
 */
package com.gardavio.peiniwan.module.profile;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

class ScrollTouchListener implements View.OnTouchListener {

    final ProfileView owner;
    final ScrollView scrollView;

    ScrollTouchListener(ProfileView profileView, ScrollView scrollView) {
        this.owner = profileView;
        this.scrollView = scrollView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.menuClickListener.onProfileScrolled(scrollView.getScrollY());
        return false;
    }
}
