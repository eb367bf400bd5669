package com.melsania.cold.utils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of search results (PoiItem) on the map as markers: title and snippet of each place
 * go to its marker.
 */
public class PoiOverlay {
    private final AMap mAMap;
    private final List<PoiItem> mPois;
    private final List<Marker> mPoiMarks = new ArrayList<>();

    public PoiOverlay(AMap amap, List<PoiItem> pois) {
        mAMap = amap;
        mPois = pois == null ? new ArrayList<PoiItem>() : pois;
    }

    /**
     * Adds one marker per place.
     */
    public void addToMap() {
        for (PoiItem poi : mPois) {
            LatLonPoint p = poi.getLatLonPoint();
            if (p == null) {
                continue;
            }
            Marker marker = mAMap.addMarker(new MarkerOptions()
                    .position(new LatLng(p.getLatitude(), p.getLongitude()))
                    .title(poi.getTitle())
                    .snippet(poi.getSnippet()));
            if (marker != null) {
                mPoiMarks.add(marker);
            }
        }
    }

    /**
     * Removes the markers this overlay added.
     */
    public void removeFromMap() {
        for (Marker mark : mPoiMarks) {
            mark.remove();
        }
        mPoiMarks.clear();
    }

    /**
     * Moves the camera so that every place shows: a single place is centred at street zoom.
     */
    public void zoomToSpan() {
        List<LatLng> points = new ArrayList<>();
        for (PoiItem poi : mPois) {
            LatLonPoint p = poi.getLatLonPoint();
            if (p != null) {
                points.add(new LatLng(p.getLatitude(), p.getLongitude()));
            }
        }
        if (points.isEmpty() || mAMap == null) {
            return;
        }
        if (points.size() == 1) {
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(points.get(0), 16));
            return;
        }
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (LatLng point : points) {
            b.include(point);
        }
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 100));
    }
}
