/*
 * Per-frame update for going back to an earlier title item, mirroring the slide-in update: here
 * outgoing is the item being restored, whose views rise from their captured alphas to 1 and whose
 * title returns to offset 0, while incoming fades to 0 and its title moves to minus one sixth of
 * the layout width. The layout's alpha moves from layoutAlpha to the restored item's barAlpha.
 * Both items must be non-null, as every frame dereferences them.
 */
package com.gardavio.peiniwan.frame.widget;

import android.animation.ValueAnimator;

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

    TitleSlideOutUpdateListener(TitleLayout layout, TitleItem outgoing, float outAlpha, float outTitleAlpha,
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
        float fraction = (Float)animation.getAnimatedValue();
        outgoing.leftView.setAlpha(outAlpha + (1.0f - outAlpha) * fraction);
        outgoing.titleView.setAlpha(outTitleAlpha + (1.0f - outTitleAlpha) * fraction);
        outgoing.titleView.setTranslationX(outTranslateX * (1.0f - fraction));
        outgoing.rightView.setAlpha(outSubAlpha + (1.0f - outSubAlpha) * fraction);
        incoming.leftView.setAlpha(inAlpha * (1.0f - fraction));
        incoming.titleView.setAlpha(inTitleAlpha * (1.0f - fraction));
        // Example: a 600 px layout gives a target of -100; from an offset of 20, value 0.5 gives
        // 20 + (-120) × 0.5 = -40.
        incoming.titleView.setTranslationX(inTranslateX + (-(layout.getWidth() / 6) - inTranslateX) * fraction);
        incoming.rightView.setAlpha(inSubAlpha * (1.0f - fraction));
        layout.setAlpha(layoutAlpha + (outgoing.barAlpha - layoutAlpha) * fraction);
    }
}
