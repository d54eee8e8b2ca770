package com.stone.myapplication.interfaces;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.animation.Interpolator;

/**
 * The default item animations, eased by the given interpolator instead of the default one.
 */
public class InterpolatedItemAnimator extends DefaultItemAnimator {

    private final Interpolator interpolator;

    public InterpolatedItemAnimator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    // The default animator resets each view's interpolator when it queues an animation, so the
    // given one is set after that.
    private boolean ease(boolean queued, RecyclerView.ViewHolder holder) {
        if (holder != null) {
            ViewCompat.animate(holder.itemView).setInterpolator(interpolator);
        }
        return queued;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        // Returns what the default animator returned; easing never changes whether an animation
        // was queued.
        return ease(super.animateAdd(holder), holder);
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        return ease(super.animateRemove(holder), holder);
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        return ease(super.animateMove(holder, fromX, fromY, toX, toY), holder);
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromX, int fromY, int toX, int toY) {
        boolean queued = super.animateChange(oldHolder, newHolder, fromX, fromY, toX, toY);
        // Old and new holder can be the same view when a row changes in place, so that view is
        // eased once. A null holder is skipped.
        return ease(ease(queued, oldHolder), newHolder != oldHolder ? newHolder : null);
    }
}
