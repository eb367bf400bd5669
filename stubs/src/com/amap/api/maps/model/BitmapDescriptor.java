// Stand-in for AMap 3D map's com.amap.api.maps.model.BitmapDescriptor (the served 3dmap 6.9.4 needs its native GL
// engine, which does not load under Robolectric): a marker's icon. The stand-in map draws nothing, so the icon
// carries no picture.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
