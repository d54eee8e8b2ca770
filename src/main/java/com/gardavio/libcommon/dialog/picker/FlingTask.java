/*
 * Runs one fling animation step per timer tick on a LoopView. Each tick moves totalScrollY by a
 * step derived from the velocity, slows the velocity by 20, and posts a redraw code to the view's
 * handler. Once the speed has decayed, it cancels its own timer and posts the code that starts
 * SmoothScrollTask's snapping.
 */
package com.gardavio.libcommon.dialog.picker;

import java.util.Timer;
import java.util.TimerTask;

/**
 * When fling event happen, it will execute a scrolling animation
 */

final class FlingTask extends TimerTask {

    final LoopView loopView;
    final float initialVelocity;
    final Timer timer;
    float velocity;

    FlingTask(LoopView loopView, float initialVelocity, Timer timer) {
        this.loopView = loopView;
        this.initialVelocity = initialVelocity;
        this.timer = timer;
        // This value marks that the velocity has not been resolved yet; the first run() replaces
        // it.
        this.velocity = 2.147484E09F;
    }

    @Override
    public final void run() {
        if (velocity == 2.147484E09F) {
            // 限制速度不超过 2000
            if (Math.abs(initialVelocity) > 2000) {
                if (initialVelocity > 0.0F) {
                    velocity = 2000.0F;
                } else {
                    velocity = -2000.0F;
                }
            } else {
                velocity = initialVelocity;
            }
        }
        // At 20 or below, the fling ends; code 2000 makes ScrollHandler begin the snap to the
        // nearest row.
        if (Math.abs(velocity) >= 0.0F && Math.abs(velocity) <= 20) {
            timer.cancel();
            int eventLast = 2000;
            loopView.handler.sendEmptyMessage(eventLast);
        } else {
            // For example, a velocity of 2000 moves 20 px per tick, and a positive velocity lowers
            // totalScrollY.
            int y = (int) ((velocity) * 10.0F / 1000.0F);
            loopView.totalScrollY -= y;
            // The row pitch is lineSpacingMultiplier times maxTextHeight. Past the first row or
            // the last row, the offset is pinned to that edge and the velocity is set to ±40. The
            // next deceleration leaves it at ±20, so the following tick stops the fling.
            if (!loopView.isLoop) {
                // 越界时直接换为边界坐标 并反转速度 便于减速
                if (loopView.totalScrollY <= (int) (-loopView.initPosition * (loopView.lineSpacingMultiplier * loopView.maxTextHeight))) {
                    velocity = 40.0F;
                    loopView.totalScrollY = (int) (-loopView.initPosition * (loopView.lineSpacingMultiplier * loopView.maxTextHeight));
                } else if (loopView.totalScrollY >= (int) ((loopView.items.size() - 1 - loopView.initPosition) * (loopView.lineSpacingMultiplier * loopView.maxTextHeight))) {
                    loopView.totalScrollY = (int) ((loopView.items.size() - 1 - loopView.initPosition) * (loopView.lineSpacingMultiplier * loopView.maxTextHeight));
                    velocity = -40.0F;
                }
            }

            // Decelerating toward zero from either sign; for example, 1000 takes 49 ticks to reach
            // 20.
            if (velocity < 0.0F) {
                velocity += 20.0F;
            } else {
                velocity -= 20.0F;
            }


            int eventInvalidate = 1000;

            loopView.handler.sendEmptyMessage(eventInvalidate);
        }
    }
}
