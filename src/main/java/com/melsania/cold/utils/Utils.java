/*
 * Window helpers for an Activity: reading the display size into a Point, and setting the window's
 * alpha together with the dim-behind flag to darken or restore the screen behind a pop-up.
 */
package com.melsania.cold.utils;

import android.app.Activity;
import android.graphics.Point;
import android.view.WindowManager;

public class Utils {

    /** The screen size in pixels. */
    public static Point getScreenSize(Activity activity) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        return point;
    }

    /** Dims (alpha below 1) or restores the window behind a popup. */
    public static void setBackgruondAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        // Only exactly 1f clears the dim flag; any other value, such as 0.99f, keeps dimming.
        if (alpha == 1f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }
}
