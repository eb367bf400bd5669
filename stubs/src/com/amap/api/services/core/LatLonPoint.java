// Stand-in for AMap search's com.amap.api.services.core.LatLonPoint (the served search 7.9.0 asks AMap's online
// services, which cannot be reached here): a point of a search, in degrees.
package com.amap.api.services.core;

import java.io.Serializable;

public class LatLonPoint implements Serializable {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** "latitude,longitude", as the real class writes it. */
    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
