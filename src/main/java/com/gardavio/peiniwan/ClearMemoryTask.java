package com.gardavio.peiniwan;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Clears Glide's memory cache, which must happen on the main thread.
 */
class ClearMemoryTask implements Runnable {

    final Context context;

    ClearMemoryTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // Run this task only on the main thread.
        Glide.get(context).clearMemory();
    }
}
