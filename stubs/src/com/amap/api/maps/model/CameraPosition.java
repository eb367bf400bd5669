// Stand-in for AMap 3D map's com.amap.api.maps.model.CameraPosition (the served 3dmap 6.9.4 needs its native GL
// engine, which does not load under Robolectric): where the map looks (centre and zoom level).
package com.amap.api.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "target=" + target + ",zoom=" + zoom;
    }
}
