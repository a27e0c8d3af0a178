/*
 * Holds a reservation request: a phone string, an estate id, start and end times as longs, and a
 * plate number string. The only constructor sets all five fields at once. Setters can then replace
 * any one of them with no check, so an end time before the start time, or a null phone or plate,
 * is kept exactly as given.
 */
package com.dravirix.ihome.network.model.park.reserve;

public class ReserveRequest {

    private String phone;
    private int estateId;
    private long startTime;
    private long endTime;
    private String plateNo;

    public ReserveRequest(String phone, int estateId, long startTime, long endTime, String plateNo) {
        this.phone = phone;
        this.estateId = estateId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.plateNo = plateNo;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getEstateId() {
        return estateId;
    }

    public String getPhone() {
        return phone;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setEstateId(int estateId) {
        this.estateId = estateId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
