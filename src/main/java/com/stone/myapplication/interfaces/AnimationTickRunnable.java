/*
 * Runnable scheduled by the circle drawable; each run advances its animation by one frame through
 * step.
 */
package com.stone.myapplication.interfaces;

class AnimationTickRunnable implements Runnable
{
    final AnimatedCircleDrawable animation;

    AnimationTickRunnable(AnimatedCircleDrawable animation)
    {
        this.animation = animation;
    }

    @Override
    public void run()
    {
        animation.step();
    }
}
