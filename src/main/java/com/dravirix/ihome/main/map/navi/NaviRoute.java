/*
 * Turns an AMap DrivePath into map overlays in two steps. First startNavi builds one
 * PolylineOptions per step and records each step's first point as a node. Then drawRoute adds
 * those lines to the AMap, keeps the returned Polylines and, if node icons are visible, adds a
 * marker per node. trafficEnabled must be set before startNavi, and nodeIconVisible before
 * drawRoute, since each is read only there.
 */
package com.dravirix.ihome.main.map.navi;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * A drive route drawn on the home map: one line per step of the path, with a marker at each turn
 * when the node icons are visible. Only the lines are kept, so that the caller can remove them.
 */
public class NaviRoute {

  private final AMap aMap;
  private final DrivePath drivePath;
  private final List<Polyline> polylines = new ArrayList<>();
  private final List<PolylineOptions> lines = new ArrayList<>();
  private final List<LatLng> nodes = new ArrayList<>();
  private boolean nodeIconVisible = true;
  private boolean trafficEnabled;

  public NaviRoute(Context context, AMap aMap, DrivePath drivePath, LatLonPoint startPoint,
      LatLonPoint targetPoint, List<LatLonPoint> throughPoints) {
    this.aMap = aMap;
    this.drivePath = drivePath;
  }

  public void setNodeIconVisible(boolean visible) {
    nodeIconVisible = visible;
  }

  public void setTrafficEnabled(boolean enabled) {
    trafficEnabled = enabled;
  }

  /**
   * Lays the route out: one line per step of the path, in the traffic colour when traffic is
   * on, and the turn nodes. drawRoute puts them on the map.
   */
  public void startNavi() {
    int color = trafficEnabled ? Color.rgb(0x2E, 0xB8, 0x4B) : Color.rgb(0x2F, 0x80, 0xED);
    // Clearing first makes a second startNavi replace the earlier layout instead of adding to it.
    lines.clear();
    nodes.clear();
    // A path of three steps gives three lines and up to three nodes; the first node is the start
    // of the path.
    for (DriveStep step : drivePath.getSteps()) {
      PolylineOptions options = new PolylineOptions().width(18).color(color);
      for (LatLonPoint point : step.getPolyline()) {
        options.add(toLatLng(point));
      }
      lines.add(options);
      // A step with no points still adds an empty line but no node, so get(0) is never called on
      // an empty list.
      if (!step.getPolyline().isEmpty()) {
        nodes.add(toLatLng(step.getPolyline().get(0)));
      }
    }
  }

  public void drawRoute() {
    for (PolylineOptions options : lines) {
      polylines.add(aMap.addPolyline(options));
    }
    if (nodeIconVisible) {
      for (LatLng node : nodes) {
        aMap.addMarker(new MarkerOptions().position(node));
      }
    }
  }

  public List<Polyline> getPolylines() {
    return polylines;
  }

  private static LatLng toLatLng(LatLonPoint point) {
    return new LatLng(point.getLatitude(), point.getLongitude());
  }
}
