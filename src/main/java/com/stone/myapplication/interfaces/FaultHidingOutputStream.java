/*
 * Forwards writes, flush and close to the wrapped file stream but never throws. Any IOException
 * instead sets the owning editor's hasErrors, which DiskCacheEditor.commit checks before keeping
 * the edit.
 */
package com.stone.myapplication.interfaces;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

//简单IO输出流包装类，用于记录IO错误
class FaultHidingOutputStream extends FilterOutputStream {
    final DiskCacheEditor editor;

    FaultHidingOutputStream(DiskCacheEditor editor, OutputStream stream) {
        super(stream);
        this.editor = editor;
    }

    @Override
    public void write(int oneByte) {
        try {
            this.out.write(oneByte);
        } catch (IOException e) {
            this.editor.hasErrors = true;
        }

    }

    /**
     * Overridden because FilterOutputStream's array write calls write(int) once per byte. This
     * override forwards the whole range in one call.
     */
    @Override
    public void write(byte[] buffer, int offset, int length) {
        try {
            this.out.write(buffer, offset, length);
        } catch (IOException e) {
            this.editor.hasErrors = true;
        }

    }

    @Override
    public void close() {
        try {
            this.out.close();
        } catch (IOException e) {
            this.editor.hasErrors = true;
        }

    }

    @Override
    public void flush() {
        try {
            this.out.flush();
        } catch (IOException e) {
            this.editor.hasErrors = true;
        }

    }
}
