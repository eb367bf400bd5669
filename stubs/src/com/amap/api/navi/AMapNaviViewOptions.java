// Stand-in for AMap navi's com.amap.api.navi.AMapNaviViewOptions (the served navi 10.0.800 clashes with the map and
// location versions in use): display options of the navigation view.
package com.amap.api.navi;

public class AMapNaviViewOptions {
    private boolean settingMenuEnabled = true;
    private boolean trafficBarEnabled = true;
    private int tilt = 35;

    public void setSettingMenuEnabled(boolean enabled) {
        settingMenuEnabled = enabled;
    }

    public void setTrafficBarEnabled(boolean enabled) {
        trafficBarEnabled = enabled;
    }

    public void setTilt(int tilt) {
        this.tilt = tilt;
    }
}
