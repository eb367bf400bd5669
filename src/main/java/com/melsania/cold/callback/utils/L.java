package com.melsania.cold.callback.utils;

public class L {
    private static boolean debug = false;

    public static void e(String msg) {
        if (debug) {
            // output is disabled; messages are dropped
        }
    }

}
