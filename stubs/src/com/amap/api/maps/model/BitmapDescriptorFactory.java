// Stand-in for AMap 3D map's com.amap.api.maps.model.BitmapDescriptorFactory (the served 3dmap 6.9.4 needs its
// native GL engine, which does not load under Robolectric): makes marker icons (nothing is drawn).
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {
    public static final float HUE_RED = 0.0F;
    public static final float HUE_BLUE = 240.0F;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
