// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap), which no registry serves; no map renderer is rebuilt.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/** A marker's picture. */
public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
