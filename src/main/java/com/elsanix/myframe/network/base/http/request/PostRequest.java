/*
 * Sends one form-encoded POST and hands the answer to an ACallback on the main thread. request
 * resolves the path against the configured base URL and enqueues on the shared ViseHttp client;
 * both OkHttp callbacks reduce the outcome to a code and a body and pass them to answer, which
 * posts to the main looper. There code 0 means success and the body goes through deliver, which
 * subclasses can override to unwrap an envelope before calling this version. Every failure reaches
 * onFail with the same message.
 */
package com.elsanix.myframe.network.base.http.request;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONException;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.elsanix.myframe.network.base.http.ViseHttp;
import com.elsanix.myframe.network.base.http.callback.ACallback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form POST to the config's base URL + path. The whole body is mapped to the callback's T (a String
 * T gets the body as it is); network, HTTP and JSON errors go to onFail.
 */
public class PostRequest {
    public static final String NET_ERROR = "网络错误，请稍后重试";
    private final String suffixUrl;
    private Object tag;
    /**
     * Collects fields until request; calling request again builds a body from all fields added so
     * far.
     */
    private final FormBody.Builder form = new FormBody.Builder();

    public PostRequest(String suffixUrl) {
        this.suffixUrl = suffixUrl;
    }

    public PostRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** A null value is left out. */
    public PostRequest addForm(String key, String value) {
        if (value != null) {
            form.add(key, value);
        }
        return this;
    }

    public <T> void request(final ACallback<T> callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        // resolve follows URL rules: with a base ending in "/api/" the path "login" lands under
        // /api/, but with a base ending in "/api" it replaces that last segment.
        HttpUrl url = HttpUrl.parse(ViseHttp.CONFIG().getBaseUrl()).resolve(suffixUrl);
        Request request = new Request.Builder().url(url).tag(tag).post(form.build()).build();
        ViseHttp.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // -1 marks a failure with no HTTP answer, such as no connection or a timeout.
                answer(handler, callback, -1, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = null;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                }
                // 0 only for a 2xx with a readable body; otherwise the HTTP code is passed, e.g.
                // 404, and a 2xx whose body read failed reports its own code such as 200.
                answer(handler, callback, response.isSuccessful() && body != null ? 0 : response.code(), body);
            }
        });
    }

    private <T> void answer(Handler handler, final ACallback<T> callback, final int code, final String body) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread, so onSuccess and onFail may touch views.
                if (code != 0) {
                    callback.onFail(code, NET_ERROR);
                    return;
                }
                try {
                    deliver(body, callback);
                } catch (JSONException | JsonParseException e) {
                    callback.onFail(-1, NET_ERROR);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    protected <T> void deliver(String text, ACallback<T> callback) {
        Type type = String.class;
        Type superType = callback.getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            type = ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        callback.onSuccess(type == String.class ? (T) text : (T) new Gson().fromJson(text, type));
    }
}
