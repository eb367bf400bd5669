// Stand-in for AMap 3D map's com.amap.api.maps.UiSettings (the served 3dmap 6.9.4 needs its native GL engine,
// which does not load under Robolectric): which of the map's own buttons show. The stand-in view draws no
// buttons; the settings are only kept.
package com.amap.api.maps;

public final class UiSettings {
    private boolean myLocationButtonEnabled;
    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
