/*
 * Turns a truck route into map overlays: start and end markers, then one polyline per traffic
 * segment or per step. Every marker and line it adds is kept in mMarkers and mLines, and
 * removeFromMap takes off exactly those. Calling addToMap twice draws everything again; both sets
 * are then held in the lists, and removeFromMap removes both. zoomToSpan is independent of the
 * drawing and only reads the map, the given points and the path.
 */
package com.melsania.cold.Views.map;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.TMC;
import com.amap.api.services.route.TruckPath;
import com.amap.api.services.route.TruckStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a planned truck route on the map: a start and an end marker and the route's line. Where the
 * route carries traffic (TMC) the line is coloured by it (畅通 green, 缓行 yellow, 拥堵 red, 严重拥堵
 * dark red); elsewhere it has the given colour.
 */
public class TruckRouteColorfulOverLay {
    /**
     * One width shared by every segment, so traffic-coloured pieces and plain steps look alike
     * apart from colour.
     */
    private static final float LINE_WIDTH = 18f;

    private final AMap mAMap;
    private final TruckPath mPath;
    private final LatLng mStart;
    private final LatLng mEnd;
    private final int mColor;
    /**
     * Only overlays this object added are held here, so removeFromMap touches nothing else on the
     * map.
     */
    private final List<Polyline> mLines = new ArrayList<>();
    private final List<Marker> mMarkers = new ArrayList<>();

    public TruckRouteColorfulOverLay(AMap aMap, TruckPath path, LatLonPoint start, LatLonPoint end, int color) {
        mAMap = aMap;
        mPath = path;
        mStart = toLatLng(start);
        mEnd = toLatLng(end);
        mColor = color;
    }

    /**
     * Adds the markers and the route's line to the map.
     */
    public void addToMap() {
        // With no map nothing is drawn and nothing is recorded, so a later removeFromMap has
        // nothing to remove.
        if (mAMap == null) {
            return;
        }
        // The markers are added before the path check, so a route without steps still shows its
        // start and end.
        mMarkers.add(mAMap.addMarker(new MarkerOptions().position(mStart).title("当前位置")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE))));
        mMarkers.add(mAMap.addMarker(new MarkerOptions().position(mEnd).title("目的地")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))));
        if (mPath == null || mPath.getSteps() == null) {
            return;
        }
        for (TruckStep step : mPath.getSteps()) {
            List<TMC> tmcs = step.getTMCs();
            // A step with traffic data is drawn only from its TMC pieces, each in its own colour.
            // Its whole polyline is skipped then, so two lines never cover the same stretch.
            if (tmcs != null && !tmcs.isEmpty()) {
                for (TMC tmc : tmcs) {
                    addLine(tmc.getPolyline(), trafficColor(tmc.getStatus()));
                }
            } else {
                addLine(step.getPolyline(), mColor);
            }
        }
    }

    /**
     * Removes what addToMap drew.
     */
    public void removeFromMap() {
        for (Polyline line : mLines) {
            line.remove();
        }
        for (Marker marker : mMarkers) {
            if (marker != null) {
                marker.remove();
            }
        }
        mLines.clear();
        mMarkers.clear();
    }

    /**
     * Moves the camera so that both points and the whole route show.
     */
    public void zoomToSpan(LatLonPoint start, LatLonPoint end) {
        if (mAMap == null) {
            return;
        }
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(toLatLng(start));
        b.include(toLatLng(end));
        // The route's own points go into the bounds because the road can bend outside the
        // rectangle spanned by the two end points.
        if (mPath != null && mPath.getSteps() != null) {
            for (TruckStep step : mPath.getSteps()) {
                if (step.getPolyline() == null) {
                    continue;
                }
                for (LatLonPoint p : step.getPolyline()) {
                    b.include(toLatLng(p));
                }
            }
        }
        // The 100 is the padding in pixels kept between the bounds and the map's edge.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 100));
    }

    /**
     * Fewer than two points cannot form a line, so such pieces are skipped. A null result from
     * addPolyline is not recorded, so removeFromMap never calls remove on null.
     */
    private void addLine(List<LatLonPoint> points, int color) {
        if (points == null || points.size() < 2) {
            return;
        }
        List<LatLng> line = new ArrayList<>();
        for (LatLonPoint p : points) {
            line.add(toLatLng(p));
        }
        Polyline polyline = mAMap.addPolyline(new PolylineOptions().addAll(line).width(LINE_WIDTH).color(color));
        if (polyline != null) {
            mLines.add(polyline);
        }
    }

    /**
     * Matches the exact status text. For example "缓行" gives #ffb800, and any other text, including
     * null, falls back to mColor, the plain route colour.
     */
    private int trafficColor(String status) {
        if ("畅通".equals(status)) {
            return Color.parseColor("#3cb371");
        } else if ("缓行".equals(status)) {
            return Color.parseColor("#ffb800");
        } else if ("拥堵".equals(status)) {
            return Color.parseColor("#ff4400");
        } else if ("严重拥堵".equals(status)) {
            return Color.parseColor("#a00000");
        }
        return mColor;
    }

    /**
     * Expects a non-null point; the constructor and every loop pass points straight through.
     */
    private static LatLng toLatLng(LatLonPoint p) {
        return new LatLng(p.getLatitude(), p.getLongitude());
    }
}
