/*
 * Fades a RefreshHeader out: each frame stores 1 minus the interpolated time in the header's
 * alphaScale, applies that to its drawable as a 0–255 alpha and asks the header to redraw.
 */
package com.gardavio.peiniwan.frame.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class FadeAnimation extends Animation {

    final RefreshHeader owner;

    FadeAnimation(RefreshHeader refreshHeader) {
        owner = refreshHeader;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        owner.alphaScale = 1.0F - interpolatedTime;
        // The cast truncates: at time 0.25 the alpha is 0.75 × 255 = 191.25, drawn as 191.
        owner.drawable.setAlpha((int) (owner.alphaScale * 255.0F));
        owner.invalidate();
    }
}
