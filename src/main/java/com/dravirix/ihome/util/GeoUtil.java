/*
 * Location helpers: the straight-line distance between two map points through AMapUtils, and
 * whether the device's GPS provider is switched on.
 */
package com.dravirix.ihome.util;

import android.content.Context;
import android.location.LocationManager;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

public class GeoUtil {

    /**
     * The distance between the points in whole metres.
     */
    public static int calculateDistance(LatLng from, LatLng to) {
        // The cast drops the fraction of the float distance, so 12.9 m gives 12.
        return (int) AMapUtils.calculateLineDistance(from, to);
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
