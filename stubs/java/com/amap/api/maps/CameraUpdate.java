// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap), which no registry serves; no map renderer is rebuilt.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/** A change of the camera, applied by AMap.moveCamera. */
public final class CameraUpdate {
    interface Change {
        CameraPosition apply(CameraPosition current, int width, int height);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
