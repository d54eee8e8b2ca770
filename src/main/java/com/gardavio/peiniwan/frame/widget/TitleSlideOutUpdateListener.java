package com.gardavio.peiniwan.frame.widget;

import android.animation.ValueAnimator;

/**
 * Mirror of the slide-in: the outgoing item returns to full alpha and zero offset, while the
 * incoming item fades out towards the left.
 */
class TitleSlideOutUpdateListener implements ValueAnimator.AnimatorUpdateListener {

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

    TitleSlideOutUpdateListener(TitleLayout layout, TitleItem outgoing, float oa, float ot, float ox, float os, TitleItem incoming, float ea, float et, float ex, float es, float ae) {
        this.layout = layout;
        this.outgoing = outgoing;
        this.outAlpha = oa;
        this.outTitleAlpha = ot;
        this.outTranslateX = ox;
        this.outSubAlpha = os;
        this.incoming = incoming;
        this.inAlpha = ea;
        this.inTitleAlpha = et;
        this.inTranslateX = ex;
        this.inSubAlpha = es;
        this.layoutAlpha = ae;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float)animation.getAnimatedValue();
        outgoing.leftView.setAlpha(outAlpha + (1.0f - outAlpha) * fraction);
        outgoing.titleView.setAlpha(outTitleAlpha + (1.0f - outTitleAlpha) * fraction);
        outgoing.titleView.setTranslationX(outTranslateX * (1.0f - fraction));
        outgoing.rightView.setAlpha(outSubAlpha + (1.0f - outSubAlpha) * fraction);
        incoming.leftView.setAlpha(inAlpha * (1.0f - fraction));
        incoming.titleView.setAlpha(inTitleAlpha * (1.0f - fraction));
        // The incoming title ends one sixth of the width to the left.
        incoming.titleView.setTranslationX(inTranslateX + (-(layout.getWidth() / 6) - inTranslateX) * fraction);
        incoming.rightView.setAlpha(inSubAlpha * (1.0f - fraction));
        layout.setAlpha(layoutAlpha + (outgoing.barAlpha - layoutAlpha) * fraction);
    }
}
