// Stand-in for AMap navi's com.amap.api.navi.model.NaviLatLng (the served navi 10.0.800 clashes with the map and
// location versions in use): a point of a route, latitude and longitude in degrees.
package com.amap.api.navi.model;

public class NaviLatLng {
    private final double latitude;
    private final double longitude;

    public NaviLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
