/*
 * Fluent settings read by ViseHttp when it builds its client and by PostRequest for the base URL;
 * each setter returns this so calls chain.
 */
package com.elsanix.myframe.network.base.http.config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/**
 * Settings of ViseHttp: the base URL that request paths resolve against, whether cookies are kept,
 * and the interceptors.
 */
public class HttpGlobalConfig {
    /**
     * Null until set; PostRequest parses it, so it must be set to an absolute http or https URL
     * before any request.
     */
    private String baseUrl;
    private boolean cookie;
    private final List<Interceptor> interceptors = new ArrayList<>();

    public HttpGlobalConfig baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public HttpGlobalConfig setCookie(boolean cookie) {
        this.cookie = cookie;
        return this;
    }

    public HttpGlobalConfig interceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public boolean isCookie() {
        return cookie;
    }

    /**
     * Returns the live list, not a copy; its order is the order in which getClient adds the
     * interceptors.
     */
    public List<Interceptor> getInterceptors() {
        return interceptors;
    }
}
