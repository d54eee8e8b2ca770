/*
 * Write handle for one cache entry. newOutputStream opens the entry's temporary file for a slot,
 * wrapped so that IO errors only set hasErrors. commit or abort then hands the outcome to
 * DiskCache.completeEdit. The editor may open streams only while it is its entry's currentEditor;
 * otherwise newOutputStream throws IllegalStateException.
 */
package com.stone.myapplication.interfaces;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

//磁盘指定文件编辑类，当编辑完成时，要么调用 commit, 要么调用 abort
public final class DiskCacheEditor {
    final DiskCacheEntry entry;
    /**
     * Set by FaultHidingOutputStream whenever a write, flush or close fails. commit then discards
     * the edit and removes the key.
     */
    boolean hasErrors;
    final DiskCache cache;

    DiskCacheEditor(DiskCache cache, DiskCacheEntry entry) {
        this.cache = cache;
        this.entry = entry;
    }

    //返回一个指定下标的可写到的输出流
    public OutputStream newOutputStream(int index) throws FileNotFoundException {
        synchronized (this.cache) {
            if (this.entry.currentEditor != this) {
                throw new IllegalStateException();
            } else {
                return new FaultHidingOutputStream(this, new FileOutputStream(this.entry.getDirtyFile(index)));
            }
        }
    }

    //提交编辑文件，写入出错时放弃编辑并移除该条目
    public void commit() throws IOException {
        if (this.hasErrors) {
            this.cache.completeEdit(this, false);
            this.cache.remove(this.entry.key);
        } else {
            this.cache.completeEdit(this, true);
        }
    }

    //放弃编辑文件
    public void abort() throws IOException {
        this.cache.completeEdit(this, false);
    }
}
