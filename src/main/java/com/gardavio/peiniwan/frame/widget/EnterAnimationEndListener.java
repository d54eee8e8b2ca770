/*
 * Attached to the enter animation set by EnterAnimationTask and keeps that task as a field. When
 * the animation ends it only runs the adapter's default end handling.
 */
package com.gardavio.peiniwan.frame.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class EnterAnimationEndListener extends AnimatorListenerAdapter {

    final EnterAnimationTask enterTask;

    EnterAnimationEndListener(EnterAnimationTask enterTask) {
        this.enterTask = enterTask;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
