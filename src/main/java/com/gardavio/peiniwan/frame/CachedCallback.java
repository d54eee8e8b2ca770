package com.gardavio.peiniwan.frame;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.R;
import com.google.gson.JsonParseException;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.AppDiskCache;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.NetworkUtil;
import com.stone.myapplication.interfaces.ProgressCallback;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * Callback of the app's requests; a failure is shown as a toast unless a subclass says otherwise.
 * Once enableCache is called, the reply last stored in the app's disk cache for the same url and
 * params is delivered at once (fromCache true), and each fresh reply replaces it.
 */
public class CachedCallback<T> extends ProgressCallback<T> {

    /**
     * Null until enableCache is called; replies are then neither read from nor written to the disk
     * cache.
     */
    private String cacheKey;

    public void enableCache(String url, Map<String, String> params) {
        // TreeMap sorts the params, so their order does not change the key. For example, both
        // orders give "url{a=1, b=2}".
        cacheKey = url + new TreeMap<String, String>(params);
        AppDiskCache cache = App.getInstance().getHttpCache();
        // With no disk cache or no stored reply, nothing is delivered now.
        InputStream in = cache != null ? cache.get(cacheKey) : null;
        if (in == null) {
            return;
        }
        T res = null;
        try {
            // Unreadable cached JSON is only logged. res stays null and nothing is delivered.
            res = App.getInstance().getGson().fromJson(
                    new InputStreamReader(in, StandardCharsets.UTF_8), getResultType());
        } catch (JsonParseException e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
        if (res != null) {
            // fromCache true keeps onSuccess from writing the same reply back.
            onSuccess(res, true);
        }
    }

    /**
     * Subclasses must call super, or fresh replies stop reaching the cache.
     */
    @Override
    public void onSuccess(T res, boolean fromCache) {
        AppDiskCache cache = App.getInstance().getHttpCache();
        if (cacheKey != null && !fromCache && cache != null) {
            cache.put(cacheKey, new ByteArrayInputStream(App.getInstance().getGson()
                    .toJson(res, getResultType()).getBytes(StandardCharsets.UTF_8)));
        }
    }

    @Override
    public void onFailure(ApiRequest request, Exception e) {
        // Shows the network error while disconnected, and the request error otherwise.
        BaseUtil.showToastResId(NetworkUtil.isDisconnected() ? R.string.error_net : R.string.error_request);
    }
}
