/*
 * Turns an HTTP response into its body text and gives subclasses helpers that parse that text as a
 * BaseBean envelope and check its head. A head result of 1 counts as success. Any other result, a
 * failed parse or a missing head makes the helpers toast an error and return null or false, so
 * callers only need to test the return value. Request errors go to the app's error handler and to
 * the crash reporter.
 */
package com.melsania.cold.callback;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.AppException;
import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.JsonHead;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {
    /**
     * Shared head used when none is available; showErrorMessage swaps a null head for this one.
     */
    public static final JsonHead defaultErrorHead = new JsonHead();

    @Override
    public String parseNetworkResponse(Response response) throws IOException {
        // Reads the whole body into one string.
        return response.body().string();
    }

    @Override
    public void onError(Request request, Exception e) {
        AppException.AppError(AppContext.getInstance(), e);
        CrashReport.postCatchedException(e);
    }

    /**
     * Result 1 shows nothing. A head with no message toasts the fixed not-connected string;
     * otherwise the server's own message is shown.
     */
    protected void showErrorMessage(JsonHead jsonHead) {
        if (null == jsonHead) {
            showErrorMessage(defaultErrorHead);
        } else if (jsonHead.getResult() == 1) {
            // success: nothing to show
        } else if (null == jsonHead.getRepMsg()) {
            ToastUtil.getInstance().showToast(R.string.network_not_connected);
        } else {
            ToastUtil.getInstance().showToast(jsonHead.getRepMsg());
        }
    }

    protected <T> T getBean(String respBody, TypeReference<BaseBean<T>> type) {
        BaseBean<T> baseBean = JsonUtil.getBean(respBody, type);
        if (baseBean == null || baseBean.getHead() == null) {
            showErrorMessage(defaultErrorHead);
            return null;
        } else {
            // Example: result 0 with message text toasts that text and returns null. A result-1
            // response whose body is null also returns null.
            if (baseBean.getHead().getResult() != 1) {
                showErrorMessage(baseBean.getHead());
                return null;
            } else {
                return baseBean.getBody();
            }
        }
    }

    /**
     * Same checks as the generic helper, but the body is ignored and only success or failure is
     * returned.
     */
    protected boolean getBean(String respBody) {
        TypeReference<BaseBean<Object>> type = new TypeReference<BaseBean<Object>>() {
        };
        BaseBean<Object> baseBean = JsonUtil.getBean(respBody, type);
        if (baseBean == null || baseBean.getHead() == null) {
            showErrorMessage(defaultErrorHead);
            return false;
        } else {
            if (baseBean.getHead().getResult() != 1) {
                showErrorMessage(baseBean.getHead());
                return false;
            }
        }
        return true;
    }
}
