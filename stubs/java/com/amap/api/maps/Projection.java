// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap), which no registry serves; no map renderer is rebuilt.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/** Turns points on the earth into pixels of the map view and back, for the camera's view. */
public class Projection {
    static final double TILE = 256;
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    private double pixelsPerDegree() {
        return TILE * Math.pow(2, camera.zoom) / 360;
    }

    private double latScale() {
        return 1 / Math.cos(Math.toRadians(camera.target.latitude));
    }

    /**
     * Linear, with latitude scaled at the centre only and tilt and bearing ignored, unlike the
     * AMap SDK's Mercator projection.
     */
    public Point toScreenLocation(LatLng point) {
        double ppd = pixelsPerDegree();
        return new Point((int) Math.round(width / 2.0 + (point.longitude - camera.target.longitude) * ppd),
                (int) Math.round(height / 2.0 - (point.latitude - camera.target.latitude) * ppd * latScale()));
    }

    public LatLng fromScreenLocation(Point point) {
        double ppd = pixelsPerDegree();
        return new LatLng(camera.target.latitude - (point.y - height / 2.0) / (ppd * latScale()),
                camera.target.longitude + (point.x - width / 2.0) / ppd);
    }
}
