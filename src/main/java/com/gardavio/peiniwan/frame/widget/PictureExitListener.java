/*
 * Finishes an exit animation on the picture layout. It hides the layout, resets its alpha to 1 so
 * a later showing does not start from the faded value, and clears the layout's animating flag.
 */
package com.gardavio.peiniwan.frame.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class PictureExitListener extends AnimatorListenerAdapter {

    final PictureLayout pictureLayout;

    PictureExitListener(PictureLayout pictureLayout) {
        this.pictureLayout = pictureLayout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        pictureLayout.setVisibility(View.GONE);
        pictureLayout.setAlpha(1);
        pictureLayout.animating = false;
    }
}
