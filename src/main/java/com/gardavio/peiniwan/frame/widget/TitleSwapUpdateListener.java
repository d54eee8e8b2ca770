/*
 * Cross-fades two title items per frame: from fades out with its title moving left by up to a
 * sixth of the layout width, and to fades in with its title sliding from that distance back to 0.
 * Unlike the fade update it leaves the layout's own alpha untouched; a null from animates only the
 * incoming item.
 */
package com.gardavio.peiniwan.frame.widget;

import android.animation.ValueAnimator;

class TitleSwapUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final TitleLayout layout;
    final TitleItem from;
    final TitleItem to;

    TitleSwapUpdateListener(TitleLayout layout, TitleItem from, TitleItem to) {
        this.layout = layout;
        this.from = from;
        this.to = to;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        if (from != null) {
            from.leftView.setAlpha(1.0f - fraction);
            from.titleView.setAlpha(1.0f - fraction);
            from.titleView.setTranslationX(-(layout.getWidth() / 6) * fraction);
            from.rightView.setAlpha(1.0f - fraction);
        }
        to.leftView.setAlpha(fraction);
        to.titleView.setAlpha(fraction);
        to.titleView.setTranslationX((layout.getWidth() / 6) * (1.0f - fraction));
        to.rightView.setAlpha(fraction);
    }
}
