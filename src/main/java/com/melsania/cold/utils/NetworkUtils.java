package com.melsania.cold.utils;

import android.content.Context;
import android.net.ConnectivityManager;

import java.lang.reflect.Method;

public class NetworkUtils {

    /**
     * Switches mobile data through ConnectivityManager's hidden setMobileDataEnabled. Newer systems
     * do not let apps do this: the call throws, and callers tell the user to switch it by hand.
     */
    public static void openMobileData(Context context, boolean enabled) throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Method method = ConnectivityManager.class.getDeclaredMethod("setMobileDataEnabled", boolean.class);
        method.setAccessible(true);
        method.invoke(cm, enabled);
    }
}
