/*
 * Holds a waybill's track for a map: the points already passed, the stops still to make and the
 * destination as a latitude and longitude pair. The accessors only store and return values, so
 * drawing and ordering are left to the caller.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * Body of getUserWaybillCoordinateHistory: where the truck has been (oldest first), the stops still to
 * make and the destination.
 */
public class UserWaybillCoordinateHistory {
    /**
     * Both lists stay null when absent and are returned as the same objects, not copies.
     */
    private List<Point> history;
    private List<Point> wayPoint;
    /**
     * Both destination values default to 0.0 when missing, which is itself a valid coordinate, so
     * an absent destination looks like the point at latitude 0, longitude 0.
     */
    private double destinationLati;
    private double destinationLongi;

    public List<Point> getHistory() {
        return history;
    }

    public void setHistory(List<Point> history) {
        this.history = history;
    }

    public List<Point> getWayPoint() {
        return wayPoint;
    }

    public void setWayPoint(List<Point> wayPoint) {
        this.wayPoint = wayPoint;
    }

    public double getDestinationLati() {
        return destinationLati;
    }

    public void setDestinationLati(double destinationLati) {
        this.destinationLati = destinationLati;
    }

    public double getDestinationLongi() {
        return destinationLongi;
    }

    public void setDestinationLongi(double destinationLongi) {
        this.destinationLongi = destinationLongi;
    }

    /**
     * A point on the map.
     */
    public static class Point {
        /**
         * Degrees as doubles; a point left unset reads as 0.0, 0.0.
         */
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
