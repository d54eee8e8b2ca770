package com.gardavio.libcommon.dialog.picker;

/**
 * Notifies the listener of the currently selected index
 */

final class ScrollOffsetRunnable implements Runnable {

    final LoopView loopView;

    ScrollOffsetRunnable(LoopView loopView) {
        this.loopView = loopView;
    }

    @Override
    public final void run() {
        // The wheel must have a listener set; the index comes from LoopView.selectedIndexOf.
        loopView.listener.onItemChanged(LoopView.selectedIndexOf(loopView));
    }
}
