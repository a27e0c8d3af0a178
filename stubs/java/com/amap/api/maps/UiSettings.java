// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap), which no registry serves; no map renderer is rebuilt.
package com.amap.api.maps;

/** Which controls and gestures the map offers. */
public final class UiSettings {
    /**
     * Stored only, unlike the AMap SDK: this stub shows no controls and reads no flag.
     */
    private boolean zoomControlsEnabled = true;
    private boolean scaleControlsEnabled;
    private boolean indoorSwitchEnabled = true;
    private boolean rotateGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControlsEnabled = enabled;
    }

    public void setIndoorSwitchEnabled(boolean enabled) {
        indoorSwitchEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }
}
