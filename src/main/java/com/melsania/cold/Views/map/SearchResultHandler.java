/*
 * Singleton Handler on the main looper that turns truck route result messages from MyRouteSearch
 * back into a RouteSearchListener callback.
 */
package com.melsania.cold.Views.map;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.services.route.TruckRouteRestult;

public class SearchResultHandler extends Handler {
    public static synchronized SearchResultHandler getInstance() {
        if (sHandler == null) {
            // On the main thread the no-arg constructor binds to the current looper, which is the
            // main one. Otherwise the main looper is passed explicitly, so a first call from a
            // thread without a looper still gets a working instance.
            if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
                sHandler = new SearchResultHandler();
            } else {
                sHandler = new SearchResultHandler(Looper.getMainLooper());
            }
        }
        return sHandler;
    }

    SearchResultHandler() {
        super();
    }

    private SearchResultHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        // 只处理货车路径规划结果的消息
        if (msg.what == 104
                && msg.arg1 == 17) {
            Bundle bundle = msg.getData();
            // msg.obj must be a RouteSearchListener or null. A null listener or bundle drops the
            // result silently, and a missing key reads as 0.
            RouteSearchListener listener = (RouteSearchListener) msg.obj;
            if (listener != null && bundle != null) {
                int errorcode = bundle
                        .getInt(MyRouteSearch.ERROR_CODE);
                int index = bundle.getInt(MyRouteSearch.INDEX);
                TruckRouteRestult routeResult = msg.getData().getParcelable(MyRouteSearch.RESULT);
                listener.onTruckRouteSearched(routeResult, errorcode, index);
            }

        }

    }

    private static SearchResultHandler sHandler = null;
}
