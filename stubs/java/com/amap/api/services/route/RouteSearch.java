// Stand-in for the AMap search SDK (com.amap.api:search), which no registry serves.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Drive route search. With no road network here, the route goes in straight legs from the start
 * through the passed-by points to the target, each leg its great-circle length. The answer comes
 * to the listener on the main thread, as the real search's does.
 */
public class RouteSearch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    /**
     * The context is ignored, and nothing here reaches the network.
     */
    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        // The search runs on the main looper itself, not on a worker thread as in the SDK. If no
        // listener is set when the post runs, the result is dropped.
        main.post(() -> {
            if (listener == null) {
                return;
            }
            try {
                listener.onDriveRouteSearched(calculateDriveRoute(query), AMapException.CODE_AMAP_SUCCESS);
            } catch (AMapException e) {
                listener.onDriveRouteSearched(null, e.getErrorCode());
            }
        });
    }

    /**
     * This call returns at once with straight legs. The SDK's blocking call asks the online route
     * service instead, so the timing and the route shapes differ.
     */
    public DriveRouteResult calculateDriveRoute(DriveRouteQuery query) throws AMapException {
        FromAndTo fromAndTo = query == null ? null : query.getFromAndTo();
        if (fromAndTo == null || fromAndTo.getFrom() == null || fromAndTo.getTo() == null) {
            throw new AMapException("start or target missing", AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        }
        List<LatLonPoint> points = new ArrayList<>();
        points.add(fromAndTo.getFrom());
        if (query.getPassedByPoints() != null) {
            points.addAll(query.getPassedByPoints());
        }
        points.add(fromAndTo.getTo());
        List<DriveStep> steps = new ArrayList<>();
        for (int i = 1; i < points.size(); i++) {
            LatLonPoint a = points.get(i - 1);
            LatLonPoint b = points.get(i);
            float metres = AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                    new LatLng(b.getLatitude(), b.getLongitude()));
            List<LatLonPoint> leg = new ArrayList<>();
            leg.add(a);
            leg.add(b);
            steps.add(new DriveStep(leg, metres));
        }
        return new DriveRouteResult(fromAndTo.getFrom(), fromAndTo.getTo(),
                Collections.singletonList(new DrivePath(steps)));
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    /** A drive search; this stand-in's straight-leg route does not depend on the mode or what to avoid. */
    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final List<LatLonPoint> passedByPoints;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.passedByPoints = passedByPoints;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public List<LatLonPoint> getPassedByPoints() {
            return passedByPoints;
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }
}
