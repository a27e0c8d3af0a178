package com.dravirix.ihome.network.model.inquiry.parkingempty;

import java.io.Serializable;
import java.util.List;

/**
 * The estates with free spaces: each estate's spaces and the windows in which they are shared
 * (start and end in milliseconds).
 */
public class ParkingEmptyResponse {

    public static class DataBean {

        public static class EstateBean implements Serializable {

            private List<ParkingListBean> parkingList;

            public List<ParkingListBean> getParkingList() {
                return parkingList;
            }

            public static class ParkingListBean implements Serializable {

                private String name;
                private float unitPrice;
                private List<SharesBean> shares;

                public String getName() {
                    return name;
                }

                public float getUnitPrice() {
                    return unitPrice;
                }

                public List<SharesBean> getShares() {
                    return shares;
                }

                public static class SharesBean implements Serializable {

                    private long startTime;
                    private long endTime;

                    public long getStartTime() {
                        return startTime;
                    }

                    public void setStartTime(long startTime) {
                        this.startTime = startTime;
                    }

                    public long getEndTime() {
                        return endTime;
                    }

                    public void setEndTime(long endTime) {
                        this.endTime = endTime;
                    }
                }
            }
        }
    }
}
