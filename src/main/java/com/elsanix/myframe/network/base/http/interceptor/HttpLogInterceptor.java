/*
 * OkHttp interceptor that writes the outgoing method and URL and the incoming status and URL to
 * logcat under one tag, adding the bodies as UTF-8 text when the level is BODY.
 */
package com.elsanix.myframe.network.base.http.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request line and response code; at Level.BODY also the request and response bodies.
 */
public class HttpLogInterceptor implements Interceptor {
    private static final String TAG = "ViseHttp";

    public enum Level {
        BODY
    }

    /**
     * Null by default, which logs only the two summary lines.
     */
    private Level level;

    public HttpLogInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        if (level == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            Log.d(TAG, buffer.readUtf8());
        }
        Response response = chain.proceed(request);
        // The response's request can differ from the original after redirects followed further
        // down the chain, so this logs the final URL.
        Log.d(TAG, "<-- " + response.code() + " " + response.request().url());
        if (level == Level.BODY) {
            // peekBody copies up to 1 MiB without consuming the body, so the caller can still read
            // it in full; larger bodies are logged truncated.
            Log.d(TAG, response.peekBody(1024 * 1024).string());
        }
        return response;
    }
}
