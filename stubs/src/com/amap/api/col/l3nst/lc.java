// Stand-in for AMap's obfuscated com.amap.api.col.l3nst.lc (navi SDK internals, not served; MyRouteSearch
// calls it): checks the points of a route query before it is sent.
package com.amap.api.col.l3nst;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;

import java.util.List;

public final class lc {
    /** The most stops a truck route may pass by. */
    private static final int MAX_PASSED_BY = 16;
    private static final lc INSTANCE = new lc();

    private lc() {
    }

    public static lc a() {
        return INSTANCE;
    }

    /** Start, end and stops must be real coordinates. */
    public void a(RouteSearch.FromAndTo fromAndTo, List<LatLonPoint> passedBy) throws AMapException {
        if (fromAndTo == null || !valid(fromAndTo.getFrom()) || !valid(fromAndTo.getTo())) {
            throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER);
        }
        if (passedBy != null) {
            for (LatLonPoint p : passedBy) {
                if (!valid(p)) {
                    throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER);
                }
            }
        }
    }

    /** A route may pass by at most 16 stops. */
    public void a(List<LatLonPoint> passedBy) throws AMapException {
        if (passedBy != null && passedBy.size() > MAX_PASSED_BY) {
            throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER);
        }
    }

    private static boolean valid(LatLonPoint p) {
        return p != null && p.getLatitude() >= -90 && p.getLatitude() <= 90
                && p.getLongitude() >= -180 && p.getLongitude() <= 180;
    }
}
