/*
 * Wraps CountDownTimer and forwards each tick, converted to whole seconds, and the finish to an
 * optional callback.
 */
package com.melsania.cold.utils.timer;

import android.os.CountDownTimer;

public class CountTimer extends CountDownTimer {

    private CountCallBack mCallBack;

    public CountTimer(long millisInFuture, long countDownInterval, CountCallBack callBack) {
        super(millisInFuture, countDownInterval);
        mCallBack = callBack;
    }

    @Override
    public void onFinish() {
        if (mCallBack != null) {
            mCallBack.onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mCallBack != null) {
            // Integer division truncates: 2999 ms left reports 2 seconds, and under 1000 ms
            // reports 0.
            mCallBack.onTick((int) (millisUntilFinished / 1000));
        }
    }

    public interface CountCallBack {
        void onTick(int seconds);

        void onFinish();
    }
}
