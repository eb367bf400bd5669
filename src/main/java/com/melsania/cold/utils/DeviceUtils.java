/*
 * Reads screen size, app version, build and storage facts. The pixel helpers use system-wide
 * display metrics, getWidth uses an activity's display when given one, and both version getters
 * fall back to 0 or "" when the package lookup fails.
 */
package com.melsania.cold.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;

/**
 * Device and app facts.
 */
public class DeviceUtils {

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 10.3 dp at density 2.0 is 20.6, which
        // becomes 21.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getDeviceScreenWidthPx() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getDeviceScreenHeightPx() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** Screen width in pixels. */
    public static int getWidth(Context context) {
        // An activity reads its window's default display; any other context falls back to its
        // resources' metrics.
        if (context instanceof Activity) {
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            return dm.widthPixels;
        }
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private static PackageInfo packageInfo(Context context) {
        // A failed lookup of the app's own package yields null, which the two version getters
        // below turn into defaults.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getAPPVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAPPVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static String getLocalSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static int getPhoneSDK() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isAndroidM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isSDCardExsit() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The external storage root followed by path. */
    public static String getSDCardPath(String path) {
        // path is appended verbatim, so it needs a leading "/" to name a folder under the root.
        return Environment.getExternalStorageDirectory().getPath() + path;
    }

    public static boolean isExistCamera(Context context) {
        // FEATURE_CAMERA_ANY counts front, back or external cameras.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
