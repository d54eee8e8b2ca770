/*
 * Finishes a dismiss animation on the picture layout. It hides the layout, restores its alpha to 1
 * so the next showing starts opaque rather than at the faded value, and clears the layout's
 * animating flag.
 */
package com.gardavio.peiniwan.frame.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class PictureDismissListener extends AnimatorListenerAdapter {

    final PictureLayout pictureLayout;

    PictureDismissListener(PictureLayout pictureLayout) {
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
