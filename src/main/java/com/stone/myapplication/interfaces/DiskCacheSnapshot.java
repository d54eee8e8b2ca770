/*
 * Read view of one entry, holding an open input stream per value slot together with the key and
 * sequence number it was made from. close quietly closes every stream, so a stream taken with
 * getInputStream cannot be read after close.
 */
package com.stone.myapplication.interfaces;

import java.io.Closeable;
import java.io.InputStream;

//磁盘缓存快照
public final class DiskCacheSnapshot implements Closeable {
    private final String key;
    final DiskCache cache;
    private final InputStream[] streams;
    private final long sequenceNumber;

    DiskCacheSnapshot(DiskCache cache, String key, long sequenceNumber, InputStream[] streams) {
        this.cache = cache;
        this.key = key;
        this.sequenceNumber = sequenceNumber;
        this.streams = streams;
    }

    public InputStream getInputStream(int index) {
        return this.streams[index];
    }

    @Override
    public void close() {
        for(int i = 0; i < this.streams.length; ++i) {
            DiskCache.closeQuietly(this.streams[i]);
        }

    }
}
