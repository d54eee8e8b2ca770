// Part of the Easemob chat SDK stand-in: its network, the chat relay of the backend stand-in
// (form-encoded POSTs to http://api.example/chat/<path>, JSON replies).
package com.easemob.chat;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

final class ChatRelay {

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Posts the fields, given as name, value, name, value..., and returns the reply.
     */
    static JSONObject post(String path, String... fields) throws IOException, JSONException {
        FormEncodingBuilder form = new FormEncodingBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url("http://api.example/chat/" + path).post(form.build()).build();
        return new JSONObject(client.newCall(request).execute().body().string());
    }
}
