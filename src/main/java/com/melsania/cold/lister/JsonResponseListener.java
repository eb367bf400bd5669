/*
 * Callbacks around an OkHttp Request: before, error with exception, typed response with non-null
 * JsonHead and body, and after.
 */
package com.melsania.cold.lister;

import android.support.annotation.NonNull;

import com.melsania.cold.bean.jsonbean.JsonHead;

import okhttp3.Request;

public interface JsonResponseListener {

    void onBefore(Request request);

    void onErrorResponse(Request request, Exception e);

    void onResponse(int type, @NonNull JsonHead head, String body);

    void onAfter();
}
