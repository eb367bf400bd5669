// Stand-in for AMap 3D map's com.amap.api.maps.model.LatLng (the served 3dmap 6.9.4 needs its native GL engine,
// which does not load under Robolectric): a point given by latitude and longitude in degrees.
package com.amap.api.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
