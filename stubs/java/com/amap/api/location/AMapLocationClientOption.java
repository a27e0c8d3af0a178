// Stand-in for the AMap location SDK (com.amap.api:location): the served 4.1.0 jar gets no fix under Robolectric; this one asks Android's LocationManager.
package com.amap.api.location;

/** How to locate: which providers (mode), and once or every interval ms. */
public class AMapLocationClientOption {
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean onceLocation;
    /**
     * Fixed at 2000 ms in this stub with no setter, unlike the AMap SDK, whose setInterval changes
     * it.
     */
    private final long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
        return this;
    }

    public AMapLocationMode getLocationMode() {
        return locationMode;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        onceLocation = once;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public long getInterval() {
        return interval;
    }

    /** Battery_Saving: network only; Device_Sensors: GPS only; Hight_Accuracy: GPS, else network. */
    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }
}
