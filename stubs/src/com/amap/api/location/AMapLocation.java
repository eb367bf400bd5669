// Stand-in for AMap location's com.amap.api.location.AMapLocation (the served location 4.7.2 asks AMap's online
// positioning service, which cannot be reached here, and never calls back): one fix, or an error code with its
// description (0 = success).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** Fix taken by satellite. */
    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_SUCCESS = 0;
    /** An important parameter is missing or wrong. */
    public static final int ERROR_CODE_INVALID_PARAMETER = 1;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private int locationType;
    private String city = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public String toString() {
        return "latitude=" + getLatitude() + "#longitude=" + getLongitude() + "#city=" + city
                + "#errorCode=" + errorCode + "#errorInfo=" + errorInfo + "#locationType=" + locationType;
    }
}
