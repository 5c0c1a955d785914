/*
 * Holds the process-wide request settings and builds a single OkHttpClient from them on first use.
 * init replaces the config with an empty one and drops the client, so settings made before init
 * are lost; callers set the base URL, cookies and interceptors after init. getClient reads the
 * config only when it builds the client, so later config changes take effect only after the next
 * init. PostRequest reads CONFIG for the base URL and sends through getClient.
 */
package com.elsanix.myframe.network.base.http;

import android.content.Context;

import com.elsanix.myframe.network.base.http.config.HttpGlobalConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Entry of the request library: the global config and the one OkHttpClient built from it at the
 * first request after init
 * (init starts from a fresh config).
 */
public class ViseHttp {
    /**
     * Starts non-null so CONFIG works even if init is never called.
     */
    private static HttpGlobalConfig config = new HttpGlobalConfig();
    private static OkHttpClient client;

    public static synchronized void init(Context appContext) {
        config = new HttpGlobalConfig();
        client = null;
    }

    public static HttpGlobalConfig CONFIG() {
        return config;
    }

    /**
     * Returns the argument unchanged, e.g. BASE(new PostRequest("login")) is that same object.
     */
    public static <R> R BASE(R request) {
        return request;
    }

    /**
     * Synchronized with init so the client is built at most once per init. Interceptors are added
     * in list order, so the first one added sees the request first.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (config.isCookie()) {
                builder.cookieJar(new MemoryCookieJar());
            }
            for (Interceptor interceptor : config.getInterceptors()) {
                builder.addInterceptor(interceptor);
            }
            client = builder.build();
        }
        return client;
    }

    /** Keeps the cookies of this process in memory. */
    private static class MemoryCookieJar implements CookieJar {
        /**
         * Lives as long as the client; a new, empty jar comes only when the client is rebuilt
         * after init.
         */
        private final List<Cookie> cookies = new ArrayList<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
            // Any stored cookie with the same name, domain and path is removed before the new one
            // is added, so a repeated "sid" for one host and path replaces the old value instead
            // of piling up.
            for (Cookie cookie : list) {
                Iterator<Cookie> it = cookies.iterator();
                while (it.hasNext()) {
                    Cookie old = it.next();
                    if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                            && old.path().equals(cookie.path())) {
                        it.remove();
                    }
                }
                cookies.add(cookie);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> list = new ArrayList<>();
            for (Cookie cookie : cookies) {
                // Expired cookies are skipped here but stay in the list; matches checks domain,
                // path and the secure flag against the URL.
                if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                    list.add(cookie);
                }
            }
            return list;
        }
    }
}
