/*
 * Carries only the space's id, read through getParkingId.
 */
package com.dravirix.ihome.bean;

/**
 * One parking space of the space-picking dialog list (adapter.DialogParkAdapter).
 */
public class ParkingBean {

    private String parkingId;

    public String getParkingId() {
        return parkingId;
    }
}
