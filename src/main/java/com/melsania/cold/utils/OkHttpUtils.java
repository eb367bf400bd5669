/*
 * Holds one shared OkHttp client with fixed timeouts and runs RequestCall objects on it
 * asynchronously. execute reports onBefore, then onResponse or onError, then onAfter, all on the
 * main thread through one Handler, while the callback parses the response body on OkHttp's worker
 * thread. resolveUrl is a separate static helper that rewrites an address from the cold.backend
 * property.
 */
package com.melsania.cold.utils;

import android.os.Handler;
import android.os.Looper;

import com.melsania.cold.callback.Callback;
import com.melsania.cold.callback.builder.PostStringBuilder;
import com.melsania.cold.callback.request.RequestCall;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the app's requests. When the system property cold.backend is set, every request goes to
 * that base address, keeping the path (and query) of the URL the code names.
 * Callbacks run on the main thread.
 */
public class OkHttpUtils {
    public static final String BACKEND_SETTING = "cold.backend";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile OkHttpUtils mInstance;

    private final OkHttpClient mOkHttpClient;
    private final Handler mDelivery;

    private OkHttpUtils() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        // Bound to the main looper so that posted results reach UI code.
        mDelivery = new Handler(Looper.getMainLooper());
    }

    public static OkHttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtils();
                }
            }
        }
        return mInstance;
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /** The address a request really goes to: the cold.backend base (when set) plus the URL's path. */
    public static String resolveUrl(String url) {
        String base = System.getProperty(BACKEND_SETTING);
        // When there is no override, the override is empty, or url is null, url comes back
        // unchanged.
        if (base == null || base.isEmpty() || url == null) {
            return url;
        }
        HttpUrl parsed = HttpUrl.parse(url);
        String pathAndQuery = parsed == null ? "" : parsed.encodedPath()
                + (parsed.encodedQuery() == null ? "" : "?" + parsed.encodedQuery());
        // Trailing slashes are trimmed because the encoded path always starts with "/".
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + pathAndQuery;
    }

    public void execute(final RequestCall requestCall, final Callback callback, final int id) {
        final Request request = requestCall.getRequest();
        // With a null callback the request is still sent, but nothing is reported.
        if (callback != null) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onBefore(request);
                }
            });
        }
        Call call = requestCall.buildCall();
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResult(request, e, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A cancelled call that still got a response is reported as a failure, never
                    // as a success.
                    if (call.isCanceled()) {
                        sendFailResult(request, new IOException("Canceled!"), callback, id);
                        return;
                    }
                    if (!response.isSuccessful()) {
                        sendFailResult(request, new IOException("request failed , reponse's code is : " + response.code()), callback, id);
                        return;
                    }
                    // Parsing runs here, on the worker thread; any exception it throws, including
                    // one from reading the body, becomes an onError.
                    Object o = callback == null ? null : callback.parseNetworkResponse(response);
                    sendSuccessResult(o, callback, id);
                } catch (Exception e) {
                    sendFailResult(request, e, callback, id);
                } finally {
                    // The body is closed whatever path was taken, after the callback has parsed
                    // it.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private void runOnMain(Runnable r) {
        // On the main thread the runnable runs at once, which keeps onBefore ahead of the enqueue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mDelivery.post(r);
        }
    }

    private void sendFailResult(final Request request, final Exception e, final Callback callback, final int id) {
        if (callback == null) return;
        // Results are always posted, even from the main thread, so they arrive after any pending
        // onBefore post.
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onError(id, request, e);
                } finally {
                    // onAfter runs even when onError throws.
                    callback.onAfter();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void sendSuccessResult(final Object object, final Callback callback, final int id) {
        if (callback == null) return;
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onResponse(id, object);
                } finally {
                    // onAfter follows onResponse even if onResponse throws.
                    callback.onAfter();
                }
            }
        });
    }
}
