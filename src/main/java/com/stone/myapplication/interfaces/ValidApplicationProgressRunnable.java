/*
 * Holds one progress snapshot so it can be posted to a handler. run passes current, total and done
 * to the delegate of the owning ValidApplicationCallback.
 */
package com.stone.myapplication.interfaces;

class ValidApplicationProgressRunnable implements Runnable {

    final ValidApplicationCallback owner;
    final long current;
    final long total;
    final boolean done;

    ValidApplicationProgressRunnable(ValidApplicationCallback owner,
                                     long current, long total, boolean done) {
        this.owner = owner;
        this.current = current;
        this.total = total;
        this.done = done;
    }

    @Override
    public void run() {
        owner.delegate.onProgress(current, total, done);
    }
}
