/*
 * Log wrappers gated by DEBUG; most take a caller's tag, while the one-argument e uses "cold".
 */
package com.melsania.cold.utils;

import android.util.Log;

/**
 * Debug log helper.
 */
public class Logger {
    private static final String TAG = "cold";
    /**
     * Public and mutable: setting it to false silences every method here.
     */
    public static boolean DEBUG = true;

    public static void e(String msg) {
        if (DEBUG) Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (DEBUG) Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (DEBUG) Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (DEBUG) Log.d(tag, String.valueOf(msg));
    }
}
