package com.elsanix.myframe.network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.network.ReqParams;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a ReqParams as a POST (multipart when it holds a File, else a form) off the main thread
 * and answers the HttpBack on the main thread from the envelope {success, errorMsg, data}.
 */
public class NetUtils {
    public static final String NET_ERROR = "网络错误，请稍后重试";
    private static final Gson GSON = new Gson();
    private static NetUtils netUtils;
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized NetUtils getNetUtils() {
        if (netUtils == null) {
            netUtils = new NetUtils();
        }
        return netUtils;
    }

    public <T> void send(String url, ReqParams params, final HttpBack<T> back) {
        final Handler handler = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = build(url, params);
        } catch (RuntimeException e) {
            post(handler, back, null);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(handler, back, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = null;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                }
                post(handler, back, response.isSuccessful() ? body : null);
            }
        });
    }

    private Request build(String url, ReqParams params) {
        Request.Builder builder = new Request.Builder().url(url);
        List<String> heads = params.getHeads();
        for (int i = 0; i < heads.size(); i += 2) {
            builder.addHeader(heads.get(i), heads.get(i + 1));
        }
        List<String> names = params.getNames();
        List<Object> values = params.getValues();
        boolean multipart = false;
        for (Object value : values) {
            multipart |= value instanceof File;
        }
        // A null value is left out.
        if (multipart) {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (int i = 0; i < names.size(); i++) {
                Object value = values.get(i);
                if (value instanceof File) {
                    File file = (File) value;
                    body.addFormDataPart(names.get(i), file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                } else if (value != null) {
                    body.addFormDataPart(names.get(i), String.valueOf(value));
                }
            }
            return builder.post(body.build()).build();
        }
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < names.size(); i++) {
            if (values.get(i) != null) {
                body.add(names.get(i), String.valueOf(values.get(i)));
            }
        }
        return builder.post(body.build()).build();
    }

    private <T> void post(Handler handler, final HttpBack<T> back, final String body) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                answer(back, body);
            }
        });
    }

    /**
     * Several screens branch on success == 0 inside onSuccess(String), so for T = String every
     * envelope (also a logical failure) reaches onString and onSuccess(String) with the whole body;
     * a logical failure then also reaches onFailure(success, errorMsg) (also when onSuccess failed reading it). A typed T gets data only
     * when success is 1. No envelope (network, HTTP or JSON error) gives onFailure("-1", NET_ERROR).
     * onHttpOver() and onHttpOver(list with the body) close every request.
     */
    @SuppressWarnings("unchecked")
    private <T> void answer(HttpBack<T> back, String body) {
        JSONObject json = null;
        try {
            json = JSON.parseObject(body);
        } catch (JSONException e) {
        }
        List<String> over = new ArrayList<>();
        if (json == null) {
            back.onFailure("-1", NET_ERROR);
        } else {
            over.add(body);
            back.onString(body);
            Class<?> type = back.getType();
            String success = json.getString("success");
            if (type == String.class) {
                try {
                    back.onSuccess((T) body);
                } catch (RuntimeException e) {
                    // A screen that reads data as if it were there fails on a failure envelope; it is answered in onFailure.
                    if ("1".equals(success)) {
                        throw e;
                    }
                }
            }
            if (!"1".equals(success)) {
                back.onFailure(success, json.getString("errorMsg"));
            } else if (type != String.class) {
                Object data = json.get("data");
                try {
                    if (data instanceof String) {
                        data = JSON.parse((String) data);
                    }
                    if (data instanceof JSONArray) {
                        back.onSuccess((List<T>) GSON.fromJson(data.toString(), TypeToken.getParameterized(List.class, type).getType()));
                    } else if (data instanceof JSONObject) {
                        back.onSuccess((T) GSON.fromJson(data.toString(), type));
                    }
                } catch (JSONException | JsonParseException e) {
                    back.onFailure("-1", NET_ERROR);
                }
            }
        }
        back.onHttpOver();
        back.onHttpOver(over);
    }
}
