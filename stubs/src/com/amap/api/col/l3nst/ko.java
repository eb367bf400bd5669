// Stand-in for AMap's obfuscated com.amap.api.col.l3nst.ko (navi SDK internals, not served; MyRouteSearch
// calls it): the main-thread handler whose messages carry search results.
package com.amap.api.col.l3nst;

import android.os.Handler;
import android.os.Looper;

public final class ko extends Handler {
    private static ko instance;

    private ko() {
        super(Looper.getMainLooper());
    }

    public static synchronized ko a() {
        if (instance == null) {
            instance = new ko();
        }
        return instance;
    }
}
