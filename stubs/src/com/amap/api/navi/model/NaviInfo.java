// Stand-in for AMap navi's com.amap.api.navi.model.NaviInfo (the only served AMap navi, 10.0.800, bundles map and
// location 10 and clashes with the 3D map 6.9.4 / location 4.7.2 in use): a value the navigation callbacks carry;
// no caller reads any member of it.
package com.amap.api.navi.model;

public class NaviInfo {
}
