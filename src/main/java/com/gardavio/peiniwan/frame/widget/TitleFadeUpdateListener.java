/*
 * Per-frame cross-fade between two title bar items, driven by a ValueAnimator's float value: the
 * outgoing item fades out while its title drifts left, the incoming item fades in while its title
 * slides in from the right, and the layout's own alpha moves from the outgoing item's barAlpha
 * towards targetAlpha, e.g. barAlpha 0.2 and targetAlpha 1.0 give 0.6 at value 0.5.
 */
package com.gardavio.peiniwan.frame.widget;

import android.animation.ValueAnimator;

class TitleFadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final TitleLayout layout;
    final TitleItem from;
    final TitleItem to;
    final float targetAlpha;

    TitleFadeUpdateListener(TitleLayout layout, TitleItem from, TitleItem to, float targetAlpha) {
        this.layout = layout;
        this.from = from;
        this.to = to;
        this.targetAlpha = targetAlpha;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        if (from != null) {
            from.leftView.setAlpha(1.0f - fraction);
            from.titleView.setAlpha(1.0f - fraction);
            // The offset uses integer division: a 1080 px wide layout gives 180 px, so at value
            // 0.5 the old title sits at -90.
            from.titleView.setTranslationX(-(layout.getWidth() / 6) * fraction);
            from.rightView.setAlpha(1.0f - fraction);
        }
        to.leftView.setAlpha(fraction);
        to.titleView.setAlpha(fraction);
        to.titleView.setTranslationX((layout.getWidth() / 6) * (1.0f - fraction));
        to.rightView.setAlpha(fraction);
        // With no outgoing item the bar keeps targetAlpha.
        layout.setAlpha(from == null ? targetAlpha : from.barAlpha + (targetAlpha - from.barAlpha) * fraction);
    }
}
