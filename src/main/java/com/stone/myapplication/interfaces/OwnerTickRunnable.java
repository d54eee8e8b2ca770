/*
 * Runnable that forwards each run to its owner's tick method, so the owner can be scheduled as a
 * task.
 */
package com.stone.myapplication.interfaces;

class OwnerTickRunnable implements Runnable {
    final TickHost owner;

    OwnerTickRunnable(TickHost owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.tick();
    }
}
