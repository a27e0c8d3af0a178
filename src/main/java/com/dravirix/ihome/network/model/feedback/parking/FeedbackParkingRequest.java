/*
 * Holds the data of one parking-space complaint: contact phone, remark, parking id, chosen problem
 * codes and attached files. The constructor fills all five fields, and the getters and setters
 * then read or replace each one on its own.
 */
package com.dravirix.ihome.network.model.feedback.parking;

import java.io.File;
import java.util.List;

/**
 * 车位申诉请求实体
 *
 */

public class FeedbackParkingRequest {
    private String phone;
    private String remark;
    private int parkingId;
    private List<Integer> problems;
    private File[] file;

    /**
     * Stores the list and the array as given, without copying, so later changes made by the caller
     * show through this object.
     */
    public FeedbackParkingRequest(String phone, String remark, int parkingId, List<Integer> problems, File[] file) {
        this.phone = phone;
        this.remark = remark;
        this.parkingId = parkingId;
        this.problems = problems;
        this.file = file;
    }

    /**
     * Returns the stored array itself, or null if none was given.
     */
    public File[] getFile() {
        return file;
    }

    public int getParkingId() {
        return parkingId;
    }

    public String getPhone() {
        return phone;
    }

    public List<Integer> getProblems() {
        return problems;
    }

    public String getRemark() {
        return remark;
    }

    public void setFile(File[] file) {
        this.file = file;
    }

    public void setParkingId(int parkingId) {
        this.parkingId = parkingId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProblems(List<Integer> problems) {
        this.problems = problems;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
