// Stand-in for the AMap search SDK (com.amap.api:search), which no registry serves.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/** One leg of a drive: the points it passes and its length in metres. */
public class DriveStep {
    private final List<LatLonPoint> polyline;
    private final float distance;

    public DriveStep(List<LatLonPoint> polyline, float distance) {
        this.polyline = polyline;
        this.distance = distance;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public float getDistance() {
        return distance;
    }
}
