// Stand-in for AMap location's com.amap.api.location.AMapLocationClient (the served location 4.7.2 asks AMap's
// online positioning service, which cannot be reached here, and never calls back): it answers the fixed location
// of the system property `cold.location`, "latitude,longitude[,city]" (default: the seed user's address in
// Jinan), through the listener on the thread that started it, as the real client does: once, or every interval
// until stopLocation. A malformed setting answers error code 1 with its description.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static final String SETTING = "cold.location";
    private static final String DEFAULT_LOCATION = "36.6512,117.1201,济南市";

    private final Handler handler;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = read();
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        handler.post(locate);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation read() {
        String value = System.getProperty(SETTING, DEFAULT_LOCATION);
        AMapLocation location = new AMapLocation("gps");
        String[] parts = value.split(",");
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            location.setErrorCode(AMapLocation.ERROR_CODE_INVALID_PARAMETER);
            location.setErrorInfo("定位参数错误: " + SETTING + "=" + value);
            return location;
        }
        location.setCity(parts.length > 2 ? parts[2].trim() : "");
        location.setLocationType(AMapLocation.LOCATION_TYPE_GPS);
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
