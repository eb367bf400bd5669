// Stand-in for AMap search's com.amap.api.services.route.RouteSearch (the served search 7.9.0 asks AMap's online
// route service, which cannot be reached here): plans a truck route as straight lines from the start through the
// stops to the end. Each leg is one step; the path's distance is the legs' great-circle length and its duration
// that length at an average truck speed of 60 km/h. There is no traffic, so no step has TMCs.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RouteSearch {
    private static final double TRUCK_SPEED_M_PER_S = 60 / 3.6;
    private static final double EARTH_RADIUS_M = 6371008.8;

    public RouteSearch(Context context) {
    }

    public TruckRouteRestult calculateTruckRoute(TruckRouteQuery query) throws AMapException {
        if (query == null || query.getFromAndTo() == null
                || query.getFromAndTo().getFrom() == null || query.getFromAndTo().getTo() == null) {
            throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER);
        }
        LatLonPoint from = query.getFromAndTo().getFrom();
        LatLonPoint to = query.getFromAndTo().getTo();
        List<LatLonPoint> points = new ArrayList<>();
        points.add(from);
        if (query.getPassedByPoints() != null) {
            points.addAll(query.getPassedByPoints());
        }
        points.add(to);
        List<TruckStep> steps = new ArrayList<>();
        double distance = 0;
        for (int i = 1; i < points.size(); i++) {
            LatLonPoint a = points.get(i - 1);
            LatLonPoint b = points.get(i);
            if (a.getLatitude() == b.getLatitude() && a.getLongitude() == b.getLongitude()) {
                continue; // a stop on the point before it adds no leg
            }
            steps.add(new TruckStep(new ArrayList<>(Arrays.asList(a, b))));
            distance += distance(a, b);
        }
        TruckPath path = new TruckPath((float) distance, Math.round(distance / TRUCK_SPEED_M_PER_S), steps);
        List<TruckPath> paths = new ArrayList<>();
        paths.add(path);
        return new TruckRouteRestult(to, paths);
    }

    /** Great-circle distance in metres (haversine). */
    private static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    public static class FromAndTo implements Serializable {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class TruckRouteQuery implements Serializable, Cloneable {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedByPoints;
        private final int truckSize;

        /** Start and end, route strategy, stops on the way, truck size. */
        public TruckRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints, int truckSize) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
            this.truckSize = truckSize;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public List<LatLonPoint> getPassedByPoints() {
            return passedByPoints;
        }

        /** A copy with its own list of stops. */
        @Override
        public TruckRouteQuery clone() {
            return new TruckRouteQuery(fromAndTo, mode,
                    passedByPoints == null ? null : new ArrayList<>(passedByPoints), truckSize);
        }
    }
}
