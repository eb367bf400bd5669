// Stand-in for AMap search's com.amap.api.services.route.TruckStep (the served search 7.9.0 asks AMap's online
// route service, which cannot be reached here): one leg of a truck path, its line and its traffic stretches
// (none here: the stand-in route knows no traffic).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TruckStep implements Serializable {
    private final List<LatLonPoint> polyline;
    private final List<TMC> tmcs = new ArrayList<>();

    TruckStep(List<LatLonPoint> polyline) {
        this.polyline = polyline;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public List<TMC> getTMCs() {
        return tmcs;
    }
}
