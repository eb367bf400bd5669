/*
 * Builds a POST request whose body is a single string, sent as JSON by default. Callers chain
 * content, url, headers and tag, then build() turns them into a RequestCall. Each setter stores
 * into fields of OkHttpRequestBuilder and returns this typed as PostStringBuilder, so chained
 * calls keep the string-specific methods in reach.
 */
package com.melsania.cold.callback.builder;

import com.melsania.cold.callback.request.RequestCall;
import com.melsania.cold.utils.OkHttpUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds a POST whose body is one string (the JSON that JsonUtil.JsonPost made).
 */
public class PostStringBuilder extends OkHttpRequestBuilder {
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    private String content;
    private MediaType mediaType = MEDIA_TYPE_JSON;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public PostStringBuilder url(String url) {
        this.url = url;
        return this;
    }

    @Override
    public PostStringBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public PostStringBuilder headers(Map<String, String> headers) {
        // Replaces the whole map, so headers added earlier with addHeader are dropped; a later
        // addHeader writes into the map passed here and throws if that map is unmodifiable.
        this.headers = headers;
        return this;
    }

    @Override
    public PostStringBuilder addHeader(String key, String val) {
        if (headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(key, val);
        return this;
    }

    @Override
    public PostStringBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public PostStringBuilder addParams(String key, String val) {
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }

    @Override
    public RequestCall build() {
        Request.Builder builder = new Request.Builder()
                .url(OkHttpUtils.resolveUrl(url))
                .post(RequestBody.create(mediaType, content == null ? "" : content));
        if (tag != null) {
            builder.tag(tag);
        }
        if (headers != null) {
            // Headers are added in the map's iteration order; with addHeader's LinkedHashMap, that
            // is the order in which they were added.
            for (Map.Entry<String, String> e : headers.entrySet()) {
                builder.addHeader(e.getKey(), e.getValue());
            }
        }
        return new RequestCall(builder.build());
    }
}
