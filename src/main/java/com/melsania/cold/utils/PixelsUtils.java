/*
 * Converts between dp and pixels with the system display density, rounding to the nearest whole
 * number; the one shared instance holds no state.
 */
package com.melsania.cold.utils;

import android.content.res.Resources;

/**
 * dp / px conversion with the screen's density.
 */
public class PixelsUtils {
    private static final PixelsUtils instance = new PixelsUtils();

    private PixelsUtils() {
    }

    public static PixelsUtils getInstance() {
        return instance;
    }

    /**
     * Adding 0.5 before the int cast rounds positive values: 10.2 dp at density 3 is 30.6 + 0.5 =
     * 31.1, giving 31.
     */
    public int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public int px2dp(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
