/*
 * Gesture callbacks for a LoopView. A touch-down halts any running scroll timer so the wheel stops
 * under the finger, and a fling hands its vertical velocity to the view.
 */
package com.gardavio.libcommon.dialog.picker;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Listener of gesture event
 */

final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

    final LoopView loopView;

    FlingGestureListener(LoopView loopView) {
        this.loopView = loopView;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        if (loopView.timer != null) {
            loopView.timer.cancel();
        }
        // Returning true reports the down event as consumed.
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only velocityY is used; horizontal motion is ignored.
        loopView.fling(velocityY);
        return true;
    }
}
