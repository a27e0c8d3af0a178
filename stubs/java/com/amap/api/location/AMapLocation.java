// Stand-in for the AMap location SDK (com.amap.api:location): the served 4.1.0 jar gets no fix under Robolectric; this one asks Android's LocationManager.
package com.amap.api.location;

import android.location.Location;

/** A fix, or a failure to get one (errorCode other than LOCATION_SUCCESS, with errorInfo). */
public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    /** No location provider is on. */
    public static final int ERROR_CODE_FAILURE_NOWIFIANDAP = 13;

    /**
     * Beyond Location, this stub keeps only error code, error text and city; AMap's class also
     * carries province, district and a full address.
     */
    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String city = "";

    public AMapLocation(Location location) {
        super(location);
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
