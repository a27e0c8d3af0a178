// Stand-in for the AMap search SDK (com.amap.api:search), which no registry serves.
package com.amap.api.services.route;

import java.util.List;

/** A drive route: its legs and total length in metres. */
public class DrivePath {
    private final List<DriveStep> steps;

    public DrivePath(List<DriveStep> steps) {
        this.steps = steps;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }

    public float getDistance() {
        float total = 0;
        for (DriveStep step : steps) {
            total += step.getDistance();
        }
        return total;
    }
}
