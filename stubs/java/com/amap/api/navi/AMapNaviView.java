// Stand-in for the AMap navigation SDK (com.amap.api:navi-3dmap), which no registry serves; no navigation engine is rebuilt.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

/**
 * A plain navigation view: a map with the calculated route and its target, a line telling the
 * target and the route's length, and a button that leaves the navigation.
 */
public class AMapNaviView extends FrameLayout {
    private final MapView mapView;
    private final TextView info;
    private AMapNaviViewListener viewListener;
    private Polyline routeLine;
    private Marker targetMarker;
    private final AMapNaviListener naviListener = new AMapNaviListener() {
        @Override
        public void onInitNaviSuccess() {
        }

        @Override
        public void onCalculateRouteSuccess(int[] routeIds) {
            showRoute(AMapNavi.getInstance(getContext()).getNaviPath(), false);
        }

        @Override
        public void onCalculateRouteFailure(int errorCode) {
            info.setText("路线规划失败 (" + errorCode + ")");
        }

        @Override
        public void onStartNavi(int naviType) {
            showRoute(AMapNavi.getInstance(getContext()).getNaviPath(), true);
        }
    };

    public AMapNaviView(Context context) {
        this(context, null);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The stub builds its own map and a bottom bar that shows the target and the route length. The
     * SDK view draws live turn-by-turn guidance instead, which this view never shows.
     */
    public AMapNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mapView = new MapView(context);
        addView(mapView);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0xE0FFFFFF);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        info = new TextView(context);
        info.setTextColor(0xFF212121);
        bar.addView(info, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button exit = new Button(context);
        exit.setText("退出导航");
        exit.setOnClickListener(v -> {
            if (viewListener != null) {
                viewListener.onNaviCancel();
            }
        });
        bar.addView(exit);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void onCreate(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        AMapNavi.getInstance(getContext()).addAMapNaviListener(naviListener);
        post(() -> {
            if (viewListener != null) {
                viewListener.onNaviViewLoaded();
            }
        });
    }

    public void onResume() {
        mapView.onResume();
    }

    public void onPause() {
        mapView.onPause();
    }

    public void onDestroy() {
        AMapNavi.getInstance(getContext()).removeAMapNaviListener(naviListener);
        mapView.onDestroy();
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        viewListener = listener;
    }

    private void showRoute(AMapNaviPath path, boolean guiding) {
        if (path == null) {
            return;
        }
        if (routeLine != null) {
            routeLine.remove();
            targetMarker.remove();
        }
        // The route is drawn straight from the path's points, and the camera only fits them. There
        // is no vehicle position, following camera or turn guidance as in the SDK view.
        PolylineOptions line = new PolylineOptions().width(12).color(0xFF2E7D32);
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (NaviLatLng point : path.getCoordList()) {
            LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
            line.add(latLng);
            bounds.include(latLng);
        }
        routeLine = mapView.getMap().addPolyline(line);
        NaviLatLng end = path.getEndPoint();
        targetMarker = mapView.getMap().addMarker(new MarkerOptions().position(new LatLng(end.getLatitude(), end.getLongitude())));
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 40));
        info.setText((guiding ? "导航中 " : "") + "目的地 " + end + "，全程 " + path.getAllLength() + " 米");
    }
}
