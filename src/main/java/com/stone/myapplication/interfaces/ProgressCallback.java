package com.stone.myapplication.interfaces;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Receives the reply of one request, parsed into T, on the main thread; uploads also report their
 * progress. T is read from the type argument the subclass gives.
 */
public class ProgressCallback<T> {

    /**
     * Found on the first call and cached for later ones.
     */
    private Type resultType;

    public void onSuccess(T res, boolean fromCache) {
    }

    public void onFailure(ApiRequest request, Exception e) {
    }

    public void onProgress(long current, long total, boolean done) {
    }

    public Type getResultType() {
        // Walks up to the nearest class that names T. A plain ProgressCallback, or a subclass that
        // gives no type argument, runs past Object and fails.
        if (resultType == null) {
            Class<?> type = getClass();
            while (!(type.getGenericSuperclass() instanceof ParameterizedType)) {
                type = type.getSuperclass();
            }
            // For new ProgressCallback<List<Photo>>() {} this is List<Photo>. A subclass that
            // passes on its own type variable gives that variable instead.
            resultType = ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
        }
        return resultType;
    }
}
