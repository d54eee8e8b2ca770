package com.stone.myapplication.interfaces;

/**
 * Wraps the caller's callback so verification upload progress is reposted through ApiClient's
 * handler and not delivered inline.
 */
final class ValidApplicationCallback extends ProgressCallback<String> {

    final ProgressCallback delegate;

    ValidApplicationCallback(ProgressCallback delegate) {
        this.delegate = delegate;
    }

    // Forwards upload progress to the wrapped callback through the client's handler.
    @Override
    public void onProgress(long current, long total, boolean done) {
        ApiClient.getInstance().handler.post(new ValidApplicationProgressRunnable(this,
                current, total, done));
    }
}
