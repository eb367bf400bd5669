/*
 * Keeps one process-wide instance that shows short messages through a single shared static Toast.
 * init must run before any showToast call, because every overload builds its Toast from the stored
 * application context. Reusing the one Toast means a new message replaces the text of the one on
 * screen instead of queuing behind it.
 */
package com.melsania.cold.utils;

import android.support.annotation.StringRes;
import android.widget.Toast;

import com.melsania.cold.AppContext;

public class ToastUtil {

    private AppContext mApplication;

    private static Toast mToast = null;
    private static Toast mImgToast = null;

    /**
     * The holder class is initialized only when getInstance first reads it, so the JVM creates the
     * single instance lazily and exactly once.
     */
    private static class ToastUtilInstance {
        private final static ToastUtil instance = new ToastUtil();
    }

    private ToastUtil() {
    }

    public static ToastUtil getInstance() {
        return ToastUtilInstance.instance;
    }

    public void init(AppContext application) {
        // A null argument is ignored and leaves any earlier context in place.
        if (application == null) {
            return;
        }
        mApplication = application;
    }

    /**
     * 弹出Toast，默认为短时间显示
     *
     * @param info 文本内容
     */
    public void showToast(String info) {
        // Only the first call creates the Toast; later calls rewrite its text and duration so
        // repeated messages update it rather than stack.
        if (mToast == null) {
            mToast = Toast.makeText(mApplication, info, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(info);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }


    /**
     * 弹出Toast，默认为短时间显示
     *
     * @param resId 文本内容
     */
    public void showToast(@StringRes int resId) {
        if (mToast == null) {
            mToast = Toast.makeText(mApplication, resId, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(resId);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    /**
     * 弹出Toast，并设置显示的时间
     *
     * @param text     文本内容
     * @param duration 时间
     */
    public void showToast(String text, int duration) {
        // The caller's duration is passed straight to Toast, such as Toast.LENGTH_LONG.
        if (mToast == null) {
            mToast = Toast.makeText(mApplication.getApplicationContext(), text, duration);
        } else {
            mToast.setText(text);
            mToast.setDuration(duration);
        }
        mToast.show();
    }
}
