// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap), which no registry serves; no map renderer is rebuilt.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(c.target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate changeLatLng(LatLng target) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(target, c.zoom, c.tilt, c.bearing));
    }

    /** Centres the bounds and zooms in as far as they still fit, padding pixels from each edge. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((c, w, h) -> {
            LatLng centre = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            double spanX = Math.max(bounds.northeast.longitude - bounds.southwest.longitude, 1e-6);
            double spanY = Math.max(bounds.northeast.latitude - bounds.southwest.latitude, 1e-6)
                    / Math.cos(Math.toRadians(centre.latitude));
            double usableW = Math.max(w - 2 * padding, 1);
            double usableH = Math.max(h - 2 * padding, 1);
            double degreesPerPixel = Math.max(spanX / usableW, spanY / usableH);
            float zoom = (float) (Math.log(360 / (Projection.TILE * degreesPerPixel)) / Math.log(2));
            return new CameraPosition(centre, zoom, c.tilt, c.bearing);
        });
    }
}
