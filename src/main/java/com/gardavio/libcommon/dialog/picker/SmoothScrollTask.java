/*
 * Snaps a LoopView to the nearest row after a fling or drag, one tick per timer run. It decides
 * once how far to move, then moves a tenth of the remaining distance each tick, redrawing through
 * the handler. When nothing is left, it cancels its timer and posts code 3000 so the selection is
 * reported.
 */
package com.gardavio.libcommon.dialog.picker;

import java.util.Timer;
import java.util.TimerTask;

final class SmoothScrollTask extends TimerTask {
    final LoopView loopView;
    final int startOffset;
    final Timer timer;

    int remainingOffset;
    int stepSize;

    SmoothScrollTask(LoopView loopView, int y, Timer timer) {
        this.loopView = loopView;
        this.startOffset = y;
        this.timer = timer;

        // MAX_VALUE marks the target as not yet computed; the first run() replaces it.
        this.remainingOffset = Integer.MAX_VALUE;
        this.stepSize = 0;
    }

    @Override
    public final void run() {
        if (remainingOffset == Integer.MAX_VALUE) {
            if (this.startOffset < 0) {
                // Beyond half a row, the scroll goes on to the next row; otherwise it returns to
                // the current one. For example, with a 40 px row, an offset of 25 gives 15, an
                // offset of 10 gives -10, and an offset of -25 gives -15.
                if ((-this.startOffset) > loopView.lineSpacingMultiplier * loopView.maxTextHeight / 2.0F) {
                    this.remainingOffset = (int) (-loopView.lineSpacingMultiplier * loopView.maxTextHeight - this.startOffset);
                } else {
                    this.remainingOffset = -this.startOffset;
                }
            } else if (this.startOffset > (loopView.lineSpacingMultiplier * loopView.maxTextHeight / 2.0F)) {
                this.remainingOffset = (int) (loopView.lineSpacingMultiplier * loopView.maxTextHeight - this.startOffset);
            } else {
                this.remainingOffset = -this.startOffset;
            }
        }

        // 每次移动剩余偏移的十分之一
        this.stepSize = (int) (this.remainingOffset * 0.1F);
        // 无论超过我们都得 1 像素 1 像素的移动 以保证位置的精确性
        if (this.stepSize == 0) {
            // The ±1 minimum guarantees progress, and since a step never exceeds the remaining
            // distance, the count lands exactly on 0.
            if (this.remainingOffset < 0) {
                this.stepSize = -1;
            } else {
                this.stepSize = 1;
            }
        }

        // Code 3000 triggers the item-selected notification through ScrollHandler.
        if (Math.abs(this.remainingOffset) <= 0) {
            this.timer.cancel();
            int eventItemSelected = 3000;
            this.loopView.handler.sendEmptyMessage(eventItemSelected);
        } else {
            loopView.totalScrollY += this.stepSize;
            int eventInvalidate = 1000;
            this.loopView.handler.sendEmptyMessage(eventInvalidate);
            // For example, 100 remaining gives steps of 10, then 9, and so on, shrinking by a
            // tenth each tick until 1 px steps finish the move.
            this.remainingOffset -= this.stepSize;
        }
    }
}
