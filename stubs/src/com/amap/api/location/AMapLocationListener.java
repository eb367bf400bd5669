// Stand-in for AMap location's com.amap.api.location.AMapLocationListener (the served location 4.7.2 asks AMap's
// online positioning service, which cannot be reached here, and never calls back): receives the client's fixes.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
