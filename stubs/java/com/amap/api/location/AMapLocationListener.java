// Stand-in for the AMap location SDK (com.amap.api:location): the served 4.1.0 jar gets no fix under Robolectric; this one asks Android's LocationManager.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
