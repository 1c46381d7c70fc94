/*
 * Small replacement of OkGo (com.lzy.okgo, not served): the request builder the app's request
 * classes share. new X<>(url) -> params(...) / tag(...) -> execute(callback); the request then
 * runs through app.request.CachePolicyRequest's cache policy over the shared OkHttpClient.
 */
package com.lzy.okgo.request.base;

import app.request.CachePolicyRequest;

import cache.CacheMode;
import cache.CachePolicy;

import com.google.common.primitives.b_2;

import httpclient.HttpClientHolder;

import httpheader.HttpConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.OkHttpClient;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final LinkedHashMap<String, List<String>> params = new LinkedHashMap<>();
    protected Object tag;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected CachePolicy<T> cachePolicy;

    public Request(String url) {
        this.url = url;
    }

    /** Adds a value under key; an empty or true replace flag first drops the key's earlier values. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        List<String> values = params.get(key);
        if (values == null || isReplace.length == 0 || isReplace[0]) {
            values = new ArrayList<>();
            params.put(key, values);
        }
        values.add(value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public CachePolicy<T> getCachePolicy() {
        return cachePolicy;
    }

    public OkHttpClient getClient() {
        return HttpClientHolder.Singleton.INSTANCE.okHttpClient;
    }

    /** The OkHttp request: the method and body are the subclass's, url, tag and User-Agent shared. */
    public okhttp3.Request generateRequest() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        if (HttpConfig.userAgent != null) {
            builder.header("User-Agent", HttpConfig.userAgent);
        }
        return generateRequest(builder);
    }

    protected abstract okhttp3.Request generateRequest(okhttp3.Request.Builder builder);

    public void execute(b_2 callback) {
        new CachePolicyRequest<T>(this).policy.requestAsync(callback);
    }
}
