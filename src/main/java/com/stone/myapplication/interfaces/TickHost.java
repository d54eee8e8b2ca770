package com.stone.myapplication.interfaces;

/**
 * Owner ticked by OwnerTickRunnable.
 */
interface TickHost {
    void tick();
}
