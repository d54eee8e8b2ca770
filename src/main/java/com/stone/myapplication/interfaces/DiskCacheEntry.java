/*
 * Per-key record used by DiskCache. It holds one length per value slot, a readable flag, the
 * editor currently writing the entry, and a sequence number. Files for slot i sit in the cache
 * directory as key.i once committed and as key.i.tmp while being edited.
 */
package com.stone.myapplication.interfaces;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

//磁盘缓存条目
final class DiskCacheEntry {
    final DiskCache cache;
    final String key;
    final long[] lengths;
    boolean readable;
    DiskCacheEditor currentEditor;
    long sequenceNumber;

    DiskCacheEntry(DiskCache cache, String key) {
        this.cache = cache;
        this.key = key;
        this.lengths = new long[cache.valueCount];
    }

    /**
     * Each length is preceded by a space: lengths {12, 7} give " 12 7".
     */
    public String formatLengths() {
        StringBuilder lengthStringBuilder = new StringBuilder();

        for(long length : this.lengths) {
            lengthStringBuilder.append(' ').append(length);
        }

        return lengthStringBuilder.toString();
    }

    /**
     * Expects exactly valueCount decimal values. A wrong count or a non-number throws IOException
     * listing the line, e.g. ["12", "x"] fails at the second value.
     */
    void setLengths(String[] strings) throws IOException {
        if (strings.length != this.cache.valueCount) {
            throw this.invalidLineError(strings);
        } else {
            int i = 0;

            try {
                while(i < strings.length) {
                    this.lengths[i] = Long.parseLong(strings[i]);
                    ++i;
                }
            } catch (NumberFormatException e) {
                throw this.invalidLineError(strings);
            }
        }
    }

    /**
     * Always throws instead of returning. The return type only lets call sites write "throw", so
     * their own throw is never reached.
     */
    private IOException invalidLineError(String[] strings) throws IOException {
        throw new IOException("unexpected journal line: " + Arrays.toString(strings));
    }

    //获取文件
    public File getCleanFile(int index) {
        return new File(this.cache.directory, this.key + "." + index);
    }

    public File getDirtyFile(int index) {
        return new File(this.cache.directory, this.key + "." + index + ".tmp");
    }
}
