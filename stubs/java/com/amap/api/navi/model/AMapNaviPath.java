// Stand-in for the AMap navigation SDK (com.amap.api:navi-3dmap), which no registry serves; no navigation engine is rebuilt.
package com.amap.api.navi.model;

import java.util.List;

/** A calculated route: its points from start to end and its length in metres. */
public class AMapNaviPath {
    private final List<NaviLatLng> coordList;
    private final int allLength;

    public AMapNaviPath(List<NaviLatLng> coordList, int allLength) {
        this.coordList = coordList;
        this.allLength = allLength;
    }

    public List<NaviLatLng> getCoordList() {
        return coordList;
    }

    public int getAllLength() {
        return allLength;
    }

    public NaviLatLng getEndPoint() {
        return coordList.get(coordList.size() - 1);
    }
}
