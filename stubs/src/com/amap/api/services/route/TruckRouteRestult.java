// Stand-in for AMap search's com.amap.api.services.route.TruckRouteRestult (the served search 7.9.0 asks AMap's
// online route service, which cannot be reached here): the answer to a truck route query: its end and the planned
// paths. It goes through a Bundle, so it is Parcelable (written as one serialized object).
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;
import java.util.List;

public class TruckRouteRestult implements Parcelable, Serializable {
    private final LatLonPoint targetPos;
    private final List<TruckPath> paths;
    private RouteSearch.TruckRouteQuery truckQuery;

    TruckRouteRestult(LatLonPoint targetPos, List<TruckPath> paths) {
        this.targetPos = targetPos;
        this.paths = paths;
    }

    public List<TruckPath> getPaths() {
        return paths;
    }

    public LatLonPoint getTargetPos() {
        return targetPos;
    }

    /** The query this result answers. */
    public void setTruckQuery(RouteSearch.TruckRouteQuery truckQuery) {
        this.truckQuery = truckQuery;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<TruckRouteRestult> CREATOR = new Creator<TruckRouteRestult>() {
        @Override
        public TruckRouteRestult createFromParcel(Parcel in) {
            return (TruckRouteRestult) in.readSerializable();
        }

        @Override
        public TruckRouteRestult[] newArray(int size) {
            return new TruckRouteRestult[size];
        }
    };
}
