/*
 * Holds one built OkHttp request with optional per-call time-outs. buildCall derives a client and
 * creates the Call, execute hands the work to OkHttpUtils, and cancel stops the Call once one
 * exists.
 */
package com.melsania.cold.callback.request;

import com.melsania.cold.callback.Callback;
import com.melsania.cold.utils.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * One built request: optional time-outs, then execute(callback, id).
 */
public class RequestCall {
    private final Request request;
    private long connTimeOut;
    private long readTimeOut;
    private long writeTimeOut;
    private Call call;

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public Request getRequest() {
        return request;
    }

    public Call buildCall() {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        // A time-out of 0 or less keeps the shared client's value; for example, readTimeOut(30000)
        // alone gives a client with a 30-second read time-out and the shared connect and write
        // time-outs.
        if (connTimeOut > 0 || readTimeOut > 0 || writeTimeOut > 0) {
            // newBuilder starts from the shared client's settings, so only the time-outs set here
            // differ.
            OkHttpClient.Builder builder = client.newBuilder();
            if (connTimeOut > 0) builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            if (readTimeOut > 0) builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            if (writeTimeOut > 0) builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            client = builder.build();
        }
        // The Call is kept so that cancel can reach it; calling cancel before buildCall does
        // nothing.
        call = client.newCall(request);
        return call;
    }

    public void execute(Callback callback, int id) {
        OkHttpUtils.getInstance().execute(this, callback, id);
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
