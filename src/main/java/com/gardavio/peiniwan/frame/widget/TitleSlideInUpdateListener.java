/*
 * Per-frame update for bringing in a new title item: the outgoing item's left, title and right
 * views fade from their captured alphas to 0 while its title moves from its captured offset to one
 * sixth of the layout width, and the incoming item's views rise from their captured alphas to 1
 * while its title returns to offset 0. Starting from captured values rather than fixed ones lets
 * the transition begin from wherever the views were left. The layout's alpha moves from
 * layoutAlpha to the incoming item's barAlpha; both items must be non-null.
 */
package com.gardavio.peiniwan.frame.widget;

import android.animation.ValueAnimator;

class TitleSlideInUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final TitleLayout layout;
    final TitleItem outgoing;
    final float outAlpha;
    final float outTitleAlpha;
    final float outTranslateX;
    final float outSubAlpha;
    final TitleItem incoming;
    final float inAlpha;
    final float inTitleAlpha;
    final float inTranslateX;
    final float inSubAlpha;
    final float layoutAlpha;

    TitleSlideInUpdateListener(TitleLayout layout, TitleItem outgoing, float outAlpha, float outTitleAlpha,
            float outTranslateX, float outSubAlpha, TitleItem incoming, float inAlpha, float inTitleAlpha,
            float inTranslateX, float inSubAlpha, float layoutAlpha) {
        this.layout = layout;
        this.outgoing = outgoing;
        this.outAlpha = outAlpha;
        this.outTitleAlpha = outTitleAlpha;
        this.outTranslateX = outTranslateX;
        this.outSubAlpha = outSubAlpha;
        this.incoming = incoming;
        this.inAlpha = inAlpha;
        this.inTitleAlpha = inTitleAlpha;
        this.inTranslateX = inTranslateX;
        this.inSubAlpha = inSubAlpha;
        this.layoutAlpha = layoutAlpha;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        outgoing.leftView.setAlpha(outAlpha * (1.0f - fraction));
        outgoing.titleView.setAlpha(outTitleAlpha * (1.0f - fraction));
        // Example: a 600 px layout gives a target of 100; from an offset of 40, value 0.5 puts the
        // title at 40 + 60 × 0.5 = 70.
        outgoing.titleView.setTranslationX(outTranslateX + (layout.getWidth() / 6 - outTranslateX) * fraction);
        outgoing.rightView.setAlpha(outSubAlpha * (1.0f - fraction));
        incoming.leftView.setAlpha(inAlpha + (1.0f - inAlpha) * fraction);
        incoming.titleView.setAlpha(inTitleAlpha + (1.0f - inTitleAlpha) * fraction);
        incoming.titleView.setTranslationX(inTranslateX * (1.0f - fraction));
        incoming.rightView.setAlpha(inSubAlpha + (1.0f - inSubAlpha) * fraction);
        layout.setAlpha(layoutAlpha + (incoming.barAlpha - layoutAlpha) * fraction);
    }
}
