// Stand-in for AMap navi's com.amap.api.navi.AMapNavi (the served navi 10.0.800 clashes with the map and location
// versions in use): the navigation engine. Route planning is done by AMap's online service, which is not reachable
// here, so every route request fails the way the engine reports it without network (onCalculateRouteFailure), and
// navigation cannot start without a route. GPS readiness is read from the device's location service.
package com.amap.api.navi;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    /** 路径规划失败：网络不可用 */
    private static final int ERROR_NETWORK = 2;
    private static AMapNavi instance;

    private final Context context;
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int emulatorNaviSpeed = 60;

    private AMapNavi(Context context) {
        this.context = context;
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi(context.getApplicationContext());
        }
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setEmulatorNaviSpeed(int speed) {
        emulatorNaviSpeed = speed;
    }

    public boolean isGpsReady() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public boolean calculateDriveRoute(List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        return routeUnavailable();
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        return routeUnavailable();
    }

    private boolean routeUnavailable() {
        final List<AMapNaviListener> targets = new ArrayList<>(listeners);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : targets) {
                    l.onCalculateRouteFailure(ERROR_NETWORK);
                }
            }
        });
        return false;
    }

    /** 没有规划好的路线时无法开始导航 */
    public boolean startNavi(int naviType) {
        return false;
    }

    public void stopNavi() {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        synchronized (AMapNavi.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
