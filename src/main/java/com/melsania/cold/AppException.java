/*
 * Shows a failed request to the user as a toast, with the message chosen by the exception's type.
 */
package com.melsania.cold;

import android.content.Context;

import com.melsania.cold.utils.Logger;
import com.melsania.cold.utils.ToastUtil;

import java.io.IOException;

/**
 * Tells the user about a failed request.
 */
public class AppException {

    public static void AppError(Context context, Exception e) {
        if (e != null) {
            Logger.e("AppException", String.valueOf(e));
        }
        // instanceof is false for null, so a null exception skips the log and gets the generic
        // retry toast.
        if (e instanceof IOException) {
            ToastUtil.getInstance().showToast(R.string.network_not_connected);
        } else {
            ToastUtil.getInstance().showToast("网络请求失败，请稍后重试！");
        }
    }
}
