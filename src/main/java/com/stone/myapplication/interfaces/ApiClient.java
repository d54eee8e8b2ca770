package com.stone.myapplication.interfaces;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sends the app's requests with OkHttp, each tagged so that ApiRequestQueue can cancel it, and
 * delivers their replies through the handler on the main thread.
 */
public class ApiClient {

    private static ApiClient instance;

    Handler handler;

    OkHttpClient client;

    final Gson gson = new Gson();

    // Requests whose reply is not yet delivered.
    final List<ApiRequest> requests = new ArrayList<ApiRequest>();

    /**
     * The singleton is created lazily, and init must be called before any send or upload.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public void init(Context context) {
        // Replies are posted to this main-looper handler, so callbacks run on the UI thread
        // whichever thread sent them.
        handler = new Handler(context.getMainLooper());
        client = new OkHttpClient();
    }

    /**
     * Posts the params as a form; a param without a value is left out.
     */
    public void send(Object tag, String url, Map<String, String> params, ProgressCallback callback) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // A null value leaves the field out of the form. An empty string is still sent.
            if (param.getValue() != null) {
                builder.add(param.getKey(), param.getValue());
            }
        }
        // The tag is set on the OkHttp request and copied into ApiRequest, so cancelAll can match
        // it.
        upload(url, new Request.Builder().url(url).post(builder.build()).tag(tag).build(), callback);
    }

    public void upload(String url, Request request, ProgressCallback callback) {
        ApiRequest apiRequest = new ApiRequest(request.tag(), url, callback);
        apiRequest.call = client.newCall(request);
        // The request is listed before enqueue, so a quick reply still finds it to remove. The
        // list is locked because run and cancelAll use it too.
        synchronized (requests) {
            requests.add(apiRequest);
        }
        apiRequest.call.enqueue(apiRequest);
    }
}
