/*
 * Callable that, under the cache's monitor, does nothing without a journal writer; otherwise trims
 * the cache, then rebuilds the journal when required and zeroes the redundant-operation count.
 */
package com.stone.myapplication.interfaces;

import java.io.IOException;
import java.util.concurrent.Callable;

class CleanupTask implements Callable<Void> {
    final DiskCache cache;

    CleanupTask(DiskCache cache) {
        this.cache = cache;
    }

    @Override
    public Void call() throws IOException {
        synchronized (cache) {
            if (cache.journalWriter == null) {
                return null;
            }
            cache.trimToSize();
            if (cache.journalRebuildRequired()) {
                cache.rebuildJournal();
                cache.redundantOpCount = 0;
            }
        }
        return null;
    }
}
