// Stand-in for the AMap navigation SDK (com.amap.api:navi-3dmap), which no registry serves; no navigation engine is rebuilt.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation: one per app. It is ready as soon as a listener joins; it calculates a drive
 * route in straight legs from the first start through the way points to the first end, and starts
 * guidance along it. Its answers reach the listeners on the main thread.
 */
public class AMapNavi {
    /** calculateDriveRoute's failure code when a start or end point is missing. */
    public static final int ERROR_INVALID_PARAMETER = 2;
    private static AMapNavi instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private AMapNaviPath path;
    private int routeId;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void destroy() {
        stopNavi();
        listeners.clear();
        synchronized (AMapNavi.class) {
            instance = null;
        }
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            main.post(() -> {
                if (listeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            });
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /** The stand-in speaks no guidance. */
    public void setUseInnerVoice(boolean useInnerVoice) {
    }

    /** One strategy code for the route preferences; avoiding and preferring highways conflict. */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        if (avoidHighway && prioritiseHighway) {
            throw new IllegalArgumentException("cannot both avoid and prefer highways");
        }
        // One bit per preference, unlike the AMap SDK, which returns its own strategy numbers.
        return (avoidCongestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0)
                | (prioritiseHighway ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    /**
     * The strategy is ignored here, unlike the AMap SDK, which plans the route by it.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        NaviLatLng start = from == null || from.isEmpty() ? null : from.get(0);
        NaviLatLng end = to == null || to.isEmpty() ? null : to.get(0);
        if (start == null || end == null) {
            path = null;
            notifyAll(listener -> listener.onCalculateRouteFailure(ERROR_INVALID_PARAMETER));
            return false;
        }
        List<NaviLatLng> points = new ArrayList<>();
        points.add(start);
        if (wayPoints != null) {
            points.addAll(wayPoints);
        }
        points.add(end);
        double length = 0;
        for (int i = 1; i < points.size(); i++) {
            length += AMapUtils.calculateLineDistance(latLng(points.get(i - 1)), latLng(points.get(i)));
        }
        path = new AMapNaviPath(points, (int) Math.round(length));
        final int[] ids = {++routeId};
        notifyAll(listener -> listener.onCalculateRouteSuccess(ids));
        return true;
    }

    private static LatLng latLng(NaviLatLng point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public AMapNaviPath getNaviPath() {
        return path;
    }

    /** Starts guidance along the calculated route (1: GPS, 2: emulator); false without a route. */
    public boolean startNavi(final int naviType) {
        if (path == null) {
            return false;
        }
        notifyAll(listener -> listener.onStartNavi(naviType));
        return true;
    }

    /** Guidance keeps no state here: nothing to stop. */
    public void stopNavi() {
    }

    private interface Call {
        void on(AMapNaviListener listener);
    }

    private void notifyAll(final Call call) {
        main.post(() -> {
            for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                call.on(listener);
            }
        });
    }
}
