// Stand-in for AMap's obfuscated com.amap.api.col.l3nst.lk (navi SDK internals, not served; MyRouteSearch
// calls it): one truck route request. It is handed to RouteSearch (the AMap search stand-in), which plans it
// in straight lines through the stops.
package com.amap.api.col.l3nst;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.route.RouteSearch;

public final class lk {
    private final Context context;
    private final RouteSearch.TruckRouteQuery query;

    public lk(Context context, RouteSearch.TruckRouteQuery query) {
        this.context = context;
        this.query = query;
    }

    /** Sends the request on the calling thread and returns the TruckRouteRestult. */
    public Object e() throws AMapException {
        return new RouteSearch(context).calculateTruckRoute(query);
    }
}
