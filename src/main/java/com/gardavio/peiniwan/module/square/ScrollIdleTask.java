package com.gardavio.peiniwan.module.square;

/**
 * Delayed task that shows the date panel again after scrolling stops.
 */
class ScrollIdleTask implements Runnable {
    final SquareScrollListener listener;

    ScrollIdleTask(SquareScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.square.showDatePanel();
    }
}
