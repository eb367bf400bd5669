/*
 * Error and info logging under one tag, switched off by the shared DEBUG flag.
 */
package com.melsania.cold.utils;

import android.util.Log;

/**
 * Short log helper with one fixed tag.
 */
public class LogUitl {
    private static final String TAG = "LogUitl";
    public static boolean DEBUG = true;

    public static void e(String msg) {
        // String.valueOf turns a null message into "null".
        if (DEBUG) Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (DEBUG) Log.i(TAG, String.valueOf(msg));
    }
}
