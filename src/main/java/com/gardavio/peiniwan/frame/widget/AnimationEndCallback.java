/*
 * Animation listener that passes only the end of an animation on to a pull-to-refresh hook by
 * calling its resume(); start and repeat events are ignored.
 */
package com.gardavio.peiniwan.frame.widget;

import android.view.animation.Animation;

class AnimationEndCallback implements Animation.AnimationListener {

    /**
     * Hook resumed when the animation ends; onAnimationEnd dereferences it, so it must be
     * non-null.
     */
    final in.srain.cube.views.ptr.PtrUIHandlerHook callback;

    final RefreshHeader owner;

    AnimationEndCallback(RefreshHeader refreshHeader, in.srain.cube.views.ptr.PtrUIHandlerHook callback) {
        owner = refreshHeader;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        callback.resume();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
