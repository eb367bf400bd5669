package com.melsania.cold.callback;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Base of the request callbacks. parseNetworkResponse runs on the network thread; every other
 * method runs on the main thread.
 */
public abstract class Callback<T> {

    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    public void inProgress(float progress) {
    }

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Request request, Exception e);

    public void onError(int id, Request request, Exception e) {
        onError(request, e);
    }

    public abstract void onResponse(int id, T response);
}
