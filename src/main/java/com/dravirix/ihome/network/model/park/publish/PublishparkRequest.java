/*
 * Holds the body of a publish request: one parking id and a list of time slots. Each slot has
 * start and end times, a mode number and a day-of-week string. Objects are filled either by the
 * full constructors or by the no-arg constructors and setters, and no field is checked or
 * converted on the way in.
 */
package com.dravirix.ihome.network.model.park.publish;

import java.util.List;

public class PublishparkRequest {

    private int parkingId;
    /**
     * Stored as the same list reference that was passed in; it stays null after the no-arg
     * constructor until setPublish runs.
     */
    private List<PublishBean> publish;

    public PublishparkRequest() {
    }

    public PublishparkRequest(int parkingId, List<PublishBean> publish) {
        this.parkingId = parkingId;
        this.publish = publish;
    }

    public int getParkingId() {
        return parkingId;
    }

    public List<PublishBean> getPublish() {
        return publish;
    }

    public void setParkingId(int parkingId) {
        this.parkingId = parkingId;
    }

    public void setPublish(List<PublishBean> publish) {
        this.publish = publish;
    }

    /**
     * One slot; start and end are raw longs and are kept even when the end is not after the start.
     */
    public static class PublishBean {

        private long startTime;
        private long endTime;
        private int mode;
        private String dayOfWeek;

        public PublishBean() {
        }

        public PublishBean(long startTime, long endTime, int mode, String dayOfWeek) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.mode = mode;
            this.dayOfWeek = dayOfWeek;
        }

        public String getDayOfWeek() {
            return dayOfWeek;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getMode() {
            return mode;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setDayOfWeek(String dayOfWeek) {
            this.dayOfWeek = dayOfWeek;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }
}
