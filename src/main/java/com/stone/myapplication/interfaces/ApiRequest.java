package com.stone.myapplication.interfaces;

import com.google.gson.JsonParseException;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * One request sent by ApiClient. It takes the reply on OkHttp's thread, parses it into the
 * callback's type and hands the result or the error to the callback on the main thread, unless
 * the call was cancelled meanwhile.
 */
public class ApiRequest implements Callback, Runnable {

    public final Object tag;
    public final String url;
    final ProgressCallback callback;
    Call call;
    private Object result;
    private Exception error;

    ApiRequest(Object tag, String url, ProgressCallback callback) {
        this.tag = tag;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        error = e;
        ApiClient.getInstance().handler.post(this);
    }

    @Override
    public void onResponse(Response response) {
        try {
            // The body is read in full even for an HTTP error.
            String body = response.body().string();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            // Malformed JSON throws JsonSyntaxException, a JsonParseException, so it goes to
            // onFailure. An empty body gives null and fails the same way.
            result = ApiClient.getInstance().gson.fromJson(body, callback.getResultType());
            if (result == null) {
                throw new JsonParseException("empty reply " + url);
            }
        } catch (IOException | JsonParseException e) {
            error = e;
        }
        // Posts exactly once, so run always takes the request off the list.
        ApiClient.getInstance().handler.post(this);
    }

    @Override
    public void run() {
        ApiClient client = ApiClient.getInstance();
        synchronized (client.requests) {
            // The request is removed before the cancel check, so cancelled requests also leave the
            // list.
            client.requests.remove(this);
        }
        // A cancel made after the reply arrived still drops it.
        if (call.isCanceled()) {
            return;
        }
        if (error != null) {
            callback.onFailure(this, error);
        } else {
            // Network replies always report fromCache as false.
            callback.onSuccess(result, false);
        }
    }
}
