// Stand-in for AMap's obfuscated com.amap.api.col.l3nst.lj (navi SDK internals, not served; MyRouteSearch
// calls it): the worker threads that route searches run on.
package com.amap.api.col.l3nst;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class lj {
    private static final lj INSTANCE = new lj();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "route-search");
        t.setDaemon(true);
        return t;
    });

    private lj() {
    }

    public static lj a() {
        return INSTANCE;
    }

    /** Runs the task on a worker thread. */
    public void a(Runnable task) {
        pool.execute(task);
    }
}
