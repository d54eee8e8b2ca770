/*
 * Wraps an OkHttp request body so that writing it to the connection goes through a buffer in
 * chunks, reporting the byte count to a ProgressCallback after each chunk.
 */
package com.stone.myapplication.interfaces;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;

/**
 * A request body that reports to the callback how many of its bytes have been written.
 */
public class ProgressRequestBody extends RequestBody {

    private static final long CHUNK = 8192;

    private final RequestBody body;
    private final ProgressCallback callback;

    ProgressRequestBody(RequestBody body, ProgressCallback callback) {
        this.body = body;
        this.callback = callback;
    }

    public static RequestBody wrap(RequestBody body, ProgressCallback callback) {
        return new ProgressRequestBody(body, callback);
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Buffer buffer = new Buffer();
        // The whole wrapped body is copied into memory first, so total is the buffered size, not
        // contentLength.
        body.writeTo(buffer);
        long total = buffer.size();
        long written = 0;
        while (written < total) {
            long count = Math.min(CHUNK, total - written);
            sink.write(buffer, count);
            written += count;
            // E.g. 20000 bytes report 8192, 16384, then 20000 with done true; an empty body
            // reports nothing.
            callback.onProgress(written, total, written == total);
        }
    }
}
