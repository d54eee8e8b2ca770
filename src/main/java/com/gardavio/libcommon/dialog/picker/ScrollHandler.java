/*
 * Timer tasks run on a background thread, so they post codes here instead of touching the view
 * directly: 1000 redraws the LoopView, 2000 starts the snapping scroll, and 3000 reports the
 * selected item.
 */
package com.gardavio.libcommon.dialog.picker;

import android.os.Handler;
import android.os.Message;

final class ScrollHandler extends Handler {

    final LoopView loopView;

    ScrollHandler(LoopView loopView) {
        this.loopView = loopView;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1000) {
            loopView.invalidate();
        }

        // A message with code 1000 can only redraw, because the later branches test other codes.
        if (msg.what == 2000) {
            LoopView.startSmoothScroll(loopView);
        } else if (msg.what == 3000) {
            loopView.onItemSelected();
        }

        super.handleMessage(msg);
    }
}
