// Stand-in for AMap search's com.amap.api.services.route.TMC (the served search 7.9.0 asks AMap's online route
// service, which cannot be reached here): a stretch of a step with its traffic (畅通, 缓行, 拥堵, 严重拥堵). The
// stand-in route knows no traffic, so it makes none; the class is here for the code that reads them.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;
import java.util.List;

public class TMC implements Serializable {
    private String status;
    private List<LatLonPoint> polyline;

    public String getStatus() {
        return status;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
