// Stand-in for the Baidu navigation SDK (com.baidu.navisdk), which no registry serves; no navigation engine is rebuilt.
package com.baidu.navisdk.adapter;

import java.io.Serializable;

/** A point of a planned route, in degrees; it travels in intents. */
public class BNRoutePlanNode implements Serializable {
    /**
     * Unlike the SDK's node, this one has no constructor or setter. Its fields stay 0 and null
     * unless the node is deserialized.
     */
    private double longitude;
    private double latitude;
    private CoordinateType coordinateType;

    /** The coordinate system a point is given in; the stand-in draws no map, so it tells none apart. */
    public enum CoordinateType {
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public CoordinateType getCoordinateType() {
        return coordinateType;
    }
}
