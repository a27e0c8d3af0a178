/*
 * Describes the nested shape of an estate with free spaces: an estate holds its spaces, and each
 * space holds its shared windows. The outer class and DataBean have no fields of their own and
 * only group the nested types, so code works with EstateBean directly. Every field is read-only
 * except the share window's start and end, which can be changed after parsing.
 */
package com.dravirix.ihome.network.model.inquiry.parkingempty;

import java.io.Serializable;
import java.util.List;

/**
 * The estates with free spaces: each estate's name, address and spaces, with each space's fees and
 * the windows in which it is shared (start and end in milliseconds).
 */
public class ParkingEmptyResponse {

    public static class DataBean {

        /**
         * Serializable together with ParkingListBean and SharesBean. Java serialization walks the
         * whole graph, so any nested type added here must also be Serializable, or writing an
         * estate throws NotSerializableException.
         */
        public static class EstateBean implements Serializable {

            private int id;
            private String name;
            private String address;
            private List<ParkingListBean> parkingList;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }

            public List<ParkingListBean> getParkingList() {
                return parkingList;
            }

            public static class ParkingListBean implements Serializable {

                private String name;
                /**
                 * The fees are floats, so amounts such as 0.1 are held only approximately; format
                 * them for display rather than comparing them for equality.
                 */
                private float unitPrice;
                private float guaranteeFee;
                private List<SharesBean> shares;

                public String getName() {
                    return name;
                }

                public float getUnitPrice() {
                    return unitPrice;
                }

                public float getGuaranteeFee() {
                    return guaranteeFee;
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
