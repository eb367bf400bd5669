/*
 * Declares the fluent setup of an HTTP request. The protected fields hold url, tag, headers and
 * params for subclasses, each setter is declared to return a builder so calls chain, and build
 * yields a RequestCall.
 */
package com.melsania.cold.callback.builder;

import com.melsania.cold.callback.request.RequestCall;

import java.util.Map;

public abstract class OkHttpRequestBuilder {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;


    public abstract OkHttpRequestBuilder url(String url);

    public abstract OkHttpRequestBuilder tag(Object tag);

    public abstract OkHttpRequestBuilder headers(Map<String, String> headers);

    public abstract OkHttpRequestBuilder addHeader(String key, String val);

    public abstract OkHttpRequestBuilder params(Map<String, String> params);

    public abstract OkHttpRequestBuilder addParams(String key, String val);

    public abstract RequestCall build();
}
