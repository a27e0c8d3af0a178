/*
 * A read-only holder: the class has getters for its three text fields but never assigns them
 * itself.
 */
package com.dravirix.ihome.bean;

/**
 * One published window of a parking space (adapter.PublishParkingAdapter): the space's id and the
 * window's start and end, as text.
 */
public class PublishParkingItem {

    private String parkingId;

    private String startTime;

    private String endTime;

    public String getParkingId() {
        return parkingId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
