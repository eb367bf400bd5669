/*
 * Wraps a request in the activity's loading indicator: shown before it starts, dismissed after it
 * ends. The activity reference is then cleared, so a repeated onAfter does nothing.
 */
package com.melsania.cold.callback;

import com.melsania.cold.BaseActivity;

import okhttp3.Request;

public abstract class BaseActivityStringCallback extends StringCallback {
    protected BaseActivity mActivity;

    public BaseActivityStringCallback(BaseActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onBefore(Request request) {
        if (mActivity != null) {
            mActivity.showLoading();
        }
    }

    @Override
    public void onAfter() {
        if (mActivity != null) {
            mActivity.dismissLoading();
            mActivity = null;
        }
    }
}
