// Stand-in for the AMap location SDK (com.amap.api:location): the served 4.1.0 jar gets no fix under Robolectric; this one asks Android's LocationManager.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Gets the device's location from Android's location service: a recent last fix at once, else the
 * next fix the provider reports (once, or every interval while started). The city comes from
 * Android's Geocoder. Fixes and failures reach the listener on the main thread.
 */
public class AMapLocationClient {
    private static final long FRESH_MILLIS = 60000;
    private final Context context;
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private final LocationListener updates = this::deliver;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        boolean fine = granted(Manifest.permission.ACCESS_FINE_LOCATION);
        if (!fine && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "missing location permission");
            return;
        }
        // In any mode other than Battery_Saving and Device_Sensors this stub uses one Android
        // provider, GPS first, whereas AMap combines satellite and its own network positioning and
        // returns the more accurate result.
        String provider = provider(fine);
        if (provider == null) {
            fail(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "no location provider is enabled");
            return;
        }
        started = true;
        Location last = manager.getLastKnownLocation(provider);
        if (last != null && System.currentTimeMillis() - last.getTime() < FRESH_MILLIS) {
            main.post(() -> deliver(last));
            if (option.isOnceLocation()) {
                return;
            }
        }
        manager.requestLocationUpdates(provider, option.getInterval(), 0, updates, Looper.getMainLooper());
    }

    private boolean granted(String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** GPS needs the fine location permission; the network provider does with the coarse one. */
    private String provider(boolean fine) {
        AMapLocationClientOption.AMapLocationMode mode = option.getLocationMode();
        if (fine && mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving
                && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        if (mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors
                && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        return null;
    }

    private void deliver(Location fix) {
        if (!started) {
            return;
        }
        if (option.isOnceLocation()) {
            stopLocation();
        }
        AMapLocation location = new AMapLocation(fix);
        // The city always comes from Android's Geocoder, whatever the option says; AMap fills
        // address fields from its own reverse geocoding, and only when the option asks for an
        // address.
        location.setCity(city(fix));
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    private String city(Location fix) {
        if (!Geocoder.isPresent()) {
            return "";
        }
        try {
            List<Address> found = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found != null && !found.isEmpty() && found.get(0).getLocality() != null) {
                return found.get(0).getLocality();
            }
        } catch (IOException | IllegalArgumentException e) {
            // no city for this fix
        }
        return "";
    }

    private void fail(int code, String info) {
        AMapLocation failure = new AMapLocation(new Location(LocationManager.PASSIVE_PROVIDER));
        failure.setErrorCode(code);
        failure.setErrorInfo(info);
        main.post(() -> {
            if (listener != null) {
                listener.onLocationChanged(failure);
            }
        });
    }

    public void stopLocation() {
        started = false;
        manager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
